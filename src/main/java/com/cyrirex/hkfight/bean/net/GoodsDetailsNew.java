/*
 * Holds one variant of a product as private fields behind plain getters and setters, with no
 * derived values, formatting or checks. GoodsDetails keeps a list of these in chooseProductList.
 * Each entry carries its own price, total, can_tax, can_post and is_since values, along with
 * product-level data such as name, logo and the three nature fields. Accessor names follow the
 * snake_case field names, for example getChoose_product_id for choose_product_id, so renaming a
 * field means renaming both accessors.
 */
package com.cyrirex.hkfight.bean.net;

public class GoodsDetailsNew {


    /**
     * Identifier fields are plain ints, so an unset one reads as 0 rather than signalling absence.
     */
    private int choose_product_id;
    private int product_id;
    private int merchant_id;
    private int depot_id;
    private int child_merchant_id;

    private int rate_id;

    private int com_tax_id;
    /**
     * String fields stay null until set; none is defaulted to an empty string.
     */
    private String choose_product_no;
    private String norm;
    private int bbc_or_cc;
    private int total;
    /**
     * Price and rebate values are raw doubles. Unlike GoodsDetails, this class never formats them,
     * so callers showing them must convert them for display.
     */
    private double price;
    private int  can_coupons;
    private String createtime;
    private String supplier_no;
    private int category;
    /**
     * GoodsDetails.isSince treats 0 as true for a field of this name, but here the raw int is
     * returned with no interpretation.
     */
    private int is_since;
    private int status;
    private int audit_status;




    /**
     * GoodsDetails reads can_post == 1 and can_tax == 2 as true. This class exposes only the raw
     * ints, so any check on a variant must use the same constants to agree with the parent record.
     */
    private int can_post;
    private int can_tax;


    private int brand_id;

    private int type_id;

    private int type_child_id;

    private double vip_price;
    private double no_vip_rebate;
    private double product_rebate;


    private String unit_value;

    private int will_buy;

    private String product_name;
    private int sales;
    private double weight;
    private String logo;
    private String nature_one;
    private String nature_two;
    private String nature_three;

    /**
     * Int flag with the same accessor names as GoodsDetails.isVirtual, so both levels can be read
     * the same way.
     */
    private int isVirtual;

    private String ossUrl;
    private String uploadby;


    private int tip;
    private int tag;
    private int home_tag;
    private int earlyWarnedStock;


    private String product_number;
    private int isSap;

    public int getChoose_product_id() {
        return choose_product_id;
    }

    public void setChoose_product_id(int choose_product_id) {
        this.choose_product_id = choose_product_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public int getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(int depot_id) {
        this.depot_id = depot_id;
    }

    public int getChild_merchant_id() {
        return child_merchant_id;
    }

    public void setChild_merchant_id(int child_merchant_id) {
        this.child_merchant_id = child_merchant_id;
    }

    public int getRate_id() {
        return rate_id;
    }

    public void setRate_id(int rate_id) {
        this.rate_id = rate_id;
    }

    public int getCom_tax_id() {
        return com_tax_id;
    }

    public void setCom_tax_id(int com_tax_id) {
        this.com_tax_id = com_tax_id;
    }

    public String getChoose_product_no() {
        return choose_product_no;
    }

    public void setChoose_product_no(String choose_product_no) {
        this.choose_product_no = choose_product_no;
    }

    public int getBbc_or_cc() {
        return bbc_or_cc;
    }

    public void setBbc_or_cc(int bbc_or_cc) {
        this.bbc_or_cc = bbc_or_cc;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Like every setter here, it stores the value unchecked; zero or negative totals are accepted
     * as given.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the unformatted double, for example 12.5 stays 12.5 and is not turned into a display
     * string.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCan_coupons() {
        return can_coupons;
    }

    public void setCan_coupons(int can_coupons) {
        this.can_coupons = can_coupons;
    }


    public int getCan_post() {
        return can_post;
    }

    public void setCan_post(int can_post) {
        this.can_post = can_post;
    }


    public int getCan_tax() {
        return can_tax;
    }

    public void setCan_tax(int can_tax) {
        this.can_tax = can_tax;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public int getHome_tag() {
        return home_tag;
    }

    public void setHome_tag(int home_tag) {
        this.home_tag = home_tag;
    }


    public int getWill_buy() {
        return will_buy;
    }

    public void setWill_buy(int will_buy) {
        this.will_buy = will_buy;
    }

    public String getSupplier_no() {
        return supplier_no;
    }

    public void setSupplier_no(String supplier_no) {
        this.supplier_no = supplier_no;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }


    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getIs_since() {
        return is_since;
    }

    public void setIs_since(int is_since) {
        this.is_since = is_since;
    }




    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNorm() {
        return norm;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }


    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getNo_vip_rebate() {
        return no_vip_rebate;
    }

    public void setNo_vip_rebate(double no_vip_rebate) {
        this.no_vip_rebate = no_vip_rebate;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getType_child_id() {
        return type_child_id;
    }

    public void setType_child_id(int type_child_id) {
        this.type_child_id = type_child_id;
    }

    public String getNature_one() {
        return nature_one;
    }

    public void setNature_one(String nature_one) {
        this.nature_one = nature_one;
    }

    public String getNature_two() {
        return nature_two;
    }

    public void setNature_two(String nature_two) {
        this.nature_two = nature_two;
    }

    public String getNature_three() {
        return nature_three;
    }

    public void setNature_three(String nature_three) {
        this.nature_three = nature_three;
    }


    public double getVip_price() {
        return vip_price;
    }

    public void setVip_price(double vip_price) {
        this.vip_price = vip_price;
    }

    public double getProduct_rebate() {
        return product_rebate;
    }

    public void setProduct_rebate(double product_rebate) {
        this.product_rebate = product_rebate;
    }


    public String getUnit_value() {
        return unit_value;
    }

    public void setUnit_value(String unit_value) {
        this.unit_value = unit_value;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }


    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getUploadby() {
        return uploadby;
    }

    public void setUploadby(String uploadby) {
        this.uploadby = uploadby;
    }


    public int getEarlyWarnedStock() {
        return earlyWarnedStock;
    }

    public void setEarlyWarnedStock(int earlyWarnedStock) {
        this.earlyWarnedStock = earlyWarnedStock;
    }

    public String getProduct_number() {
        return product_number;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }

    public int getIsSap() {
        return isSap;
    }

    public void setIsSap(int isSap) {
        this.isSap = isSap;
    }
}
