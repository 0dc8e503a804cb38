/*
 * Shows the picked pictures in a grid. Each item is a file path, except an item equal to emptyStr,
 * which is drawn as the add icon with no delete button. For a real picture, the delete button
 * reports its path and bound position to the OnDeletePic listener. Removing the item from the data
 * and refreshing is up to that listener.
 */
package com.talvevex.dianyi.mvp.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;

import java.io.File;
import java.util.List;

public class GridPicAdapter extends CommonAdapter<String> {

    private OnDeletePic onDeletePic;

    /**
     * Marks the add-picture cell in the data list. Items are compared with equals, so any other
     * string is treated as a file path.
     */
    private static final String emptyStr = "";

    public GridPicAdapter(Context cxt, List<String> datas) {
        super(cxt, datas, R.layout.item_gv_pic_delete);
    }
    @Override
    public void convert(final int position, CommonViewHolder helper, final String item) {
        ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
        ImageView ic_delete = (ImageView) helper.getView(R.id.iv_delete);
        if (emptyStr.equals(item)) {
            ILFactory.getLoader().loadResource(iv_pic, R.drawable.ic_add, null);
            ic_delete.setVisibility(View.GONE);
            // Clears any listener left from an earlier bind, so a reused cell that now shows the
            // add icon cannot delete the picture it showed before.
            ic_delete.setOnClickListener(null);
        } else {
            ILFactory.getLoader().loadFile(iv_pic, new File(item), null);
            ic_delete.setVisibility(View.VISIBLE);
            ic_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeletePic != null) {
                        // position is the index this cell was bound at, and item is its path. Both
                        // are captured when the cell is bound, not when it is clicked.
                        onDeletePic.deletePic(item, position);
                    }
                }
            });
        }
    }

    public void setOnDeletePic(OnDeletePic onDeletePic) {
        this.onDeletePic = onDeletePic;
    }
    public interface OnDeletePic {
        void deletePic(String url, int index);
    }
}
