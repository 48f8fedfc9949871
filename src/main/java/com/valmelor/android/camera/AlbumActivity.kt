/*
 * Shows the photos in the public DCIM/Camera folder one at a time, full screen, loading each into
 * the ImageView with Glide. The path list and currentIndex are shared state. onCreate and onResume
 * fill the list, flings move the index, and the delete button removes the current file and its
 * path. If the list is empty at start or after a delete, a toast is shown and the activity
 * finishes.
 */
package com.valmelor.android.camera

import android.os.Bundle
import android.os.Environment
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.valmelor.android.camera.utils.ImageFileUtils
import com.valmelor.android.common.R
import java.io.File

class AlbumActivity : AppCompatActivity() {
    private var gestureDetector: GestureDetector? = null
    private var deleteButton: ImageButton? = null
    private var currentIndex = 0
    private var imageView: ImageView? = null
    private var imagePaths: List<String> = ArrayList()

    /**
     * Deletes the shown file, drops its path and then shows the photo before it. For example,
     * deleting index 2 of five shows index 1 of the remaining four, while deleting index 0 stays
     * at 0.
     */
    private fun onDeleteClicked(view: View) {
        val imagePath = imagePaths[currentIndex]
        File(imagePath).delete()
        imagePaths = imagePaths.minus(imagePath)
        if (imagePaths.isEmpty()) {
            Toast.makeText(this, "没有照片了！", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            currentIndex--
            if (currentIndex < 0)
                currentIndex = 0
            Glide.with(this).load(imagePaths[currentIndex]).into(imageView!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置全屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_album)

        // 初始化手势检测器
        gestureDetector = GestureDetector(gestureListener)

        deleteButton = findViewById(R.id.delete_btn)
        imageView = findViewById(R.id.imageView)
        deleteButton?.setOnClickListener { onDeleteClicked(it) }

        // 获取照片
        val picPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        ).toString() + File.separator + "Camera"
        imagePaths = ImageFileUtils.listImagePaths(picPath)
        if (imagePaths.isNotEmpty())
            Glide.with(this).load(imagePaths[currentIndex]).into(imageView!!)
        else {
            Toast.makeText(this, "没有照片了！", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // 获取照片
        val picPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        ).path + File.separator + "Camera"
        // Reloaded on every resume so photos added or removed while away are picked up;
        // currentIndex is kept, or moved back to the last photo when the list got shorter.
        imagePaths = ImageFileUtils.listImagePaths(picPath)
        // For example, index 4 with a list shrunk to three gives minOf(4, 2) = 2. An empty list
        // gives lastIndex -1, which is coerced to 0, and nothing is loaded.
        currentIndex = minOf(currentIndex, imagePaths.lastIndex).coerceAtLeast(0)
        if (imagePaths.isNotEmpty())
            Glide.with(this).load(imagePaths[currentIndex]).into(imageView!!)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is reported as unhandled; otherwise the detector built in onCreate decides
        // whether the touch was consumed.
        return gestureDetector!!.onTouchEvent(event ?: return false)
    }

    /**
     * Set when the activity object is built, so it exists before onCreate hands it to the
     * GestureDetector.
     */
    private val gestureListener: GestureDetector.OnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // deltaX is start x minus end x, so a left swipe is positive and shows the next photo.
            // At either end the fling is consumed without moving.
            val deltaX = (e1 ?: return false).x - e2.x
            if (deltaX > 0) {
                if (currentIndex == imagePaths.size - 1)
                    return true
                currentIndex++
            } else if (deltaX < 0) {
                if (currentIndex == 0)
                    return true
                currentIndex--
            }
            // Also reached when deltaX is exactly zero, which reloads the same photo.
            Glide.with(this@AlbumActivity).load(imagePaths[currentIndex]).into(imageView!!)
            return true
        }
    }
}
