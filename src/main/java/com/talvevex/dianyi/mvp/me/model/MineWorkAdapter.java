package com.talvevex.dianyi.mvp.me.model;

/**
 * Type of MineWorkActivity's adapter field. The workload screen shows its three counts in plain
 * TextViews and never creates or uses an adapter, so this class has no members.
 */
public class MineWorkAdapter {
}
