/*
 * Maps status codes 0 to 6 to a drawable and decodes it into a Bitmap, picking the black icon or
 * the shadow icon by isBlack.
 */
package com.talmero.emerald.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talmero.emerald.R;

public class IconUtils {

    public static Bitmap getBlackNotificationIcon(int type, Resources res, boolean isBlack) {
        Bitmap b;
        // Codes 3 and 6 decode the same cancel icon. Example: type 1 with isBlack false decodes
        // recieved_shadow. Any other code decodes resource id 0, which is not a valid resource id.
        switch (type) {
            case 0:
                b = BitmapFactory.decodeResource(res, (isBlack ? R.drawable.called_black : R.drawable.call_sent_shadow));
                break;
            case 1:
                b = BitmapFactory.decodeResource(res, (isBlack ? R.drawable.message_recieved_black : R.drawable.recieved_shadow));
                break;
            case 2:
                b = BitmapFactory.decodeResource(res, (isBlack ? R.drawable.message_declined_black : R.drawable.declined_shadow));
                break;
            case 3:
                b = BitmapFactory.decodeResource(res, (isBlack ? R.drawable.cancel_black : R.drawable.cancel_shadow));
                break;
            case 4:
                b = BitmapFactory.decodeResource(res, (isBlack ? R.drawable.at_work_black : R.drawable.at_work_shadow));
                break;
            case 5:
                b = BitmapFactory.decodeResource(res, (isBlack ? R.drawable.work_completed_black : R.drawable.done_shadow));
                break;
            case 6:
                b = BitmapFactory.decodeResource(res, (isBlack ? R.drawable.cancel_black : R.drawable.cancel_shadow));
                break;
            default:
                b = BitmapFactory.decodeResource(res, 0);
        }
        return b;
    }

}
