package com.talvevex.dianyi.mvp.home.view.my_order;

public class SolvingFragment extends MyOrderBaseFragment {

    public static SolvingFragment newInstance() {
        return new SolvingFragment();
    }

    /**
     * 5: 待解决, as in MultiOrderTypeCommonActivity's type codes.
     */
    @Override
    public int getType() {
        return 5;
    }
}
