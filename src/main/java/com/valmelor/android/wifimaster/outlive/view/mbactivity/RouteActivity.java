package com.valmelor.android.wifimaster.outlive.view.mbactivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 由路由启动的页面的基类
 */
public class RouteActivity extends AppCompatActivity {
}
