// Stand-in for the Udesk customer-service SDK (real service can't be had here): an order sent to the agent.
package udesk.core.model;

public class OrderBean {
    private String name;
    private String order_no;
    private double price;
    private String order_at;
    private String pay_at;
    private String status;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOrder_no() { return order_no; }
    public void setOrder_no(String order_no) { this.order_no = order_no; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public String getOrder_at() { return order_at; }
    public void setOrder_at(String order_at) { this.order_at = order_at; }
    public String getPay_at() { return pay_at; }
    public void setPay_at(String pay_at) { this.pay_at = pay_at; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
