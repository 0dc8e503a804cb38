/*
 * Followed-knowledge tab (type 1). It opens details as followed and drops an entry from its list
 * when the detail screen reports that entry was unfollowed.
 */
package com.talvevex.dianyi.mvp.home.view.knowledge_lib;

import android.content.Intent;

import com.talvevex.dianyi.mvp.home.model.Knowledge;

import java.util.List;

public class MyAttentionFragment extends KnowledgeLibBaseFragment {

    public static MyAttentionFragment newInstance() {
        return new MyAttentionFragment();
    }

    @Override
    public boolean isAttentioned() {
        return true;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 3 is the request code used by the base fragment's item
        // click. KnowledgeDetailActivity sets that result, with the entry's id, only when the
        // entry was left unfollowed.
        if (resultCode == -1) {
            switch (requestCode) {
                case 3:
                    if (data != null) {
                        log("ok");
                        String kId = data.getStringExtra("knowledge_id");
                        removeItem(kId);
                    }
                    break;
            }
        }
    }

    /**
     * Removes only the first entry whose id matches, then refreshes the whole list and switches to
     * the empty view if that entry was the last one. An id that matches no entry changes nothing.
     */
    private void removeItem(String kId) {
        List<Knowledge> list = mAdapter.getDataSource();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKId().equals(kId)) {
                list.remove(i);
                mAdapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    recyclerContentLayout.showEmpty();
                }
                break;
            }
        }
    }
}
