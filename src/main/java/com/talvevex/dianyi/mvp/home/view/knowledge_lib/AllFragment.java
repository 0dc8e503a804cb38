/*
 * Tab listing knowledge of type 0, opening each entry's details in the not-followed state; all
 * loading comes from the base fragment.
 */
package com.talvevex.dianyi.mvp.home.view.knowledge_lib;

public class AllFragment extends KnowledgeLibBaseFragment {

    public static AllFragment newInstance() {
        return new AllFragment();
    }

    @Override
    public boolean isAttentioned() {
        return false;
    }

    @Override
    public int getType() {
        return 0;
    }
}
