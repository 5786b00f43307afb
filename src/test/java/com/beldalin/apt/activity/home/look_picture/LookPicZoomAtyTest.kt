/*
 * Opens the zoom viewer from a picture in ApartmentDescAty's banner and closes it with a tap. The
 * viewer's list, page and indicator must all point at the tapped picture. The close is driven by a
 * touch down and up on the PhotoView's centre once its image is laid out.
 */
package com.beldalin.apt.activity.home.look_picture

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.home.brand.ApartmentDescAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.senab.photoview.PhotoView

/** The apartment page's banner opens its pictures at the tapped one; a tap on the picture closes them. */
@RunWith(RobolectricTestRunner::class)
class LookPicZoomAtyTest {
    init {
        TestServer.server
    }

    @Test
    fun opensTheTappedPictureAndClosesOnATap() {
        val page = Robolectric.buildActivity(ApartmentDescAty::class.java,
                Intent().putExtra("who", "HomeFrg").putExtra("apartmentId", "p1")).setup().get()
        assertTrue(TestServer.idleUntil { page.bannerList.size == 2 })
        // The banner holds two pictures, and adapter position 2 is the second one: the viewer
        // opens at index 1 and shows "2/2".
        page.banner.setCurrentItem(2, false)
        // ViewPager2's first child is the RecyclerView that holds its pages.
        val pager = page.banner.viewPager2.getChildAt(0) as RecyclerView
        assertTrue(TestServer.idleUntil { pager.findViewHolderForAdapterPosition(2) != null })
        pager.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(LookPicZoomAty::class.java.name, intent.component!!.className)

        val aty = Robolectric.buildActivity(LookPicZoomAty::class.java, intent).setup().get()
        val root = TestServer.server.root()
        // Picture URLs are built from the server root and their OSS paths.
        assertEquals(listOf("$root/oss/img/project1.png", "$root/oss/img/project1b.png"), aty.picList)
        assertEquals(1, aty.containerHVP.currentItem)
        assertEquals("2/2", aty.indicatorTv.text.toString())
        val photo = aty.containerHVP.getChildAt(1).findViewById<PhotoView>(R.id.pic_Iv)
        // The tap is aimed at the view's centre, so both the image and a non-zero width are needed
        // first.
        assertTrue(TestServer.idleUntil { photo.drawable != null && photo.width > 0 })
        val now = SystemClock.uptimeMillis()
        val x = photo.width / 2f
        val y = photo.height / 2f
        // A down and an up at the same point 50 ms apart make one tap, which finishes the viewer.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        assertTrue(TestServer.idleUntil { aty.isFinishing })
    }
}
