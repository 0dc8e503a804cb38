/*
 * Sets a view's rounded background drawable according to which priority keyword its text contains.
 */
package com.talvevex.dianyi.helper;

import android.view.View;

import com.talvevex.dianyi.App;
import com.talvevex.dianyi.R;

/**
 * 优先级颜色设置
 */
public class PrioritySetColorHelper {
    public static void setColor(View view, String txt){
        App app = App.getInstance();
        // Checks run in this order and the first match wins, so text holding both 低 and 高 gets the
        // green shape; text with none of the keywords keeps its current background.
        if (txt.contains("低")) {
            view.setBackground(app.getResources().getDrawable(R.drawable.shape_greenb7d_corners));
        } else if (txt.contains("中")) {
            view.setBackground(app.getResources().getDrawable(R.drawable.shape_yellowffb_corners));
        } else if (txt.contains("高")) {
            view.setBackground(app.getResources().getDrawable(R.drawable.shape_orangeff8_corners));
        } else if (txt.contains("紧急")) {
            view.setBackground(app.getResources().getDrawable(R.drawable.shape_redff8_corners));
        } else if (txt.contains("维护")) {
            view.setBackground(app.getResources().getDrawable(R.drawable.shape_blue93b_corners));
        }
    }
}
