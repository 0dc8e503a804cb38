package com.talvevex.dianyi.mvp.new_order.model;

import com.talvevex.dianyi.mvp.order.model.ServiceType;

/**
 * The ServiceType as the new-order form's requests name it.
 */
public class ServiceTypeList extends ServiceType {
}
