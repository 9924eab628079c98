/*
 * Checks that BlurUtil.blur returns a blurred copy of a 40x40 bitmap that is white on its left
 * half and black on its right half. The source must stay unchanged, while the copy turns grey at
 * the boundary and keeps its pure colours near the far edges.
 */
package com.android.util.image.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlurUtilTest {

    @Test
    public void blursACopyAndLeavesTheSourceAlone() {
        Bitmap src = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLACK);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 40; y++) {
                src.setPixel(x, y, Color.WHITE);
            }
        }

        Bitmap dst = BlurUtil.blur(src);

        // Column 20 is the first black column, so black there shows that blur left the source
        // untouched.
        assertEquals(Color.BLACK, src.getPixel(20, 20));
        // the edge between white and black turns grey, the far sides keep their colour
        int edge = Color.red(dst.getPixel(20, 20));
        // A red value between 100 and 150 is roughly an even mix of white (255) and black (0), as
        // expected at the boundary.
        assertTrue("edge " + edge, edge > 100 && edge < 150);
        assertEquals(Color.WHITE, dst.getPixel(2, 30));
        assertEquals(Color.BLACK, dst.getPixel(38, 30));
    }
}
