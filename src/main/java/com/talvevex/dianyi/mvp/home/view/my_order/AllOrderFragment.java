package com.talvevex.dianyi.mvp.home.view.my_order;

public class AllOrderFragment extends MyOrderBaseFragment {

    public static AllOrderFragment newInstance() {
        return new AllOrderFragment();
    }

    /**
     * 0: 所有, as in MultiOrderTypeCommonActivity's type codes.
     */
    @Override
    public int getType() {
        return 0;
    }
}
