package com.talvevex.dianyi.mvp.home.view.message;

public class ReadMessageFragment extends MessageBaseFragment {

    public static ReadMessageFragment newInstance() {
        return new ReadMessageFragment();
    }

    /**
     * mFlagRead 1: read messages.
     */
    @Override
    public int getFlagRead() {
        return 1;
    }
}
