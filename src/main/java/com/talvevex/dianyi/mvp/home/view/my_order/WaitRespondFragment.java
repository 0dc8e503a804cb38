package com.talvevex.dianyi.mvp.home.view.my_order;

public class WaitRespondFragment extends MyOrderBaseFragment {

    public static WaitRespondFragment newInstance() {
        return new WaitRespondFragment();
    }

    /**
     * 4: 待响应, as in MultiOrderTypeCommonActivity's type codes.
     */
    @Override
    public int getType() {
        return 4;
    }
}
