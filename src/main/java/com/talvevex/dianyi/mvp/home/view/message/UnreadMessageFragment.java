package com.talvevex.dianyi.mvp.home.view.message;

public class UnreadMessageFragment extends MessageBaseFragment {

    public static UnreadMessageFragment newInstance() {
        return new UnreadMessageFragment();
    }

    /**
     * mFlagRead 0: unread messages.
     */
    @Override
    public int getFlagRead() {
        return 0;
    }
}
