// Stand-in for the Udesk customer-service SDK (real service can't be had here): constants.
package udesk.core;

public class UdeskConst {
    public static class OrderStatus {
        public static final String wait_pay = "wait_pay";
        public static final String paid = "paid";
        public static final String closed = "closed";
    }
}
