package com.talvevex.dianyi.mvp.new_order.model;

import com.talvevex.dianyi.mvp.order.model.ServiceEntry;

/**
 * The ServiceEntry as the new-order form's requests name it.
 */
public class ServiceEntryList extends ServiceEntry {
}
