package com.tools.box.base

import androidx.appcompat.app.AppCompatActivity

/**
 * The tool box's screens share this base.
 */
open class BaseActivity : AppCompatActivity()
