/*
 * A list entry that can nest, since products holds child Product objects. The parcel format writes
 * viewType, title, type, link and then the child list. The private constructor reads them back in
 * that order with the same CREATOR, so a whole subtree travels in one intent extra. viewType has
 * no setter; only the int constructor sets it, and otherwise it stays 0.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One entry of the product list: title, type, web link and child products. View type 0 is a
 * product row, 1 an ad row.
 */
public class Product implements Parcelable {

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    private int viewType;
    private String title;
    private String type;
    private String link;
    /**
     * Starts empty rather than null, so children can be added through getProducts() right after
     * construction.
     */
    private ArrayList<Product> products = new ArrayList<>();

    public Product() {
    }

    /**
     * Only the view type is set; title, type and link stay null, which suits a row that carries no
     * product.
     */
    public Product(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Reads must follow writeToParcel field for field; any change in the order on one side shifts
     * every later field.
     */
    private Product(Parcel in) {
        viewType = in.readInt();
        title = in.readString();
        type = in.readString();
        link = in.readString();
        // Each child is rebuilt through the same CREATOR, so nested children come back to any
        // depth.
        products = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(link);
        dest.writeTypedList(products);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Returns the live list, so adding to it changes this product and what it will parcel.
     */
    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }
}
