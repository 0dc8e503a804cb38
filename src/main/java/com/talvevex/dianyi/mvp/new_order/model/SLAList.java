package com.talvevex.dianyi.mvp.new_order.model;

import com.talvevex.dianyi.mvp.order.model.SLA;

/**
 * The SLA as the new-order form's requests name it.
 */
public class SLAList extends SLA {
}
