package net.lorrilio.ewaycloudims.work.order.bean;

/**
 * Event-bus message asking the order screen to fetch the order PDF.
 */
public class ImsGetOrderPdfEvent {
}
