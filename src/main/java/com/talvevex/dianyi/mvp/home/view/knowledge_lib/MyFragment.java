/*
 * Tab for the user's own knowledge: it requests type 2 and opens details as not followed, with
 * loading handled by the base fragment.
 */
package com.talvevex.dianyi.mvp.home.view.knowledge_lib;

public class MyFragment extends KnowledgeLibBaseFragment {

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public boolean isAttentioned() {
        return false;
    }

    @Override
    public int getType() {
        return 2;
    }
}
