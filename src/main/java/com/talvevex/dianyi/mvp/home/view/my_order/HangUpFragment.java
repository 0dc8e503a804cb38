package com.talvevex.dianyi.mvp.home.view.my_order;

public class HangUpFragment extends MyOrderBaseFragment {

    public static HangUpFragment newInstance() {
        return new HangUpFragment();
    }

    /**
     * 6: 挂起, as in MultiOrderTypeCommonActivity's type codes.
     */
    @Override
    public int getType() {
        return 6;
    }
}
