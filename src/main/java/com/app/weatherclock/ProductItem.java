package com.app.weatherclock;

/**
 * One market product, in the order parseProduct returns its fields.
 */
public class ProductItem {
    public String id, sku, title, shopName, type, usageCount, price;

    public ProductItem(String id, String sku, String title, String desc, String type, String amount, String price) {
        this.id = id;
        this.sku = sku;
        this.title = title;
        // The desc argument is stored as shopName and amount as usageCount. Argument order must
        // follow parseProduct.
        this.shopName = desc;
        this.type = type;
        this.usageCount = amount;
        this.price = price;
    }
}
