/*
 * Shows a flat list of Product rows in which each item's own view type picks its layout: product
 * rows show the title and pass taps to the listener, and ad rows load a native ad into their
 * container. The list and listener come from the caller; this adapter only reads them.
 */
package com.galtara.myanmarcalendar2018.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.R;
import androidx.recyclerview.widget.RecyclerView;

import ads.NativeAdLoader;

import com.galtara.myanmarcalendar2018.adsHelper.MayanmarCal20AdHolder;

import model.Product;

import java.util.ArrayList;

public class MayanmarCal20RcvProductContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<Product> products;
    private final OnProductClickListener productHolderEventListener;

    public MayanmarCal20RcvProductContainerAdapter(Context context, ArrayList<Product> products, OnProductClickListener productHolderEventListener1) {

        this.context = context;
        this.products = products;
        this.productHolderEventListener = productHolderEventListener1;

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each Product, so the data decides where ads appear.
        return products.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding treats type 0 as a product row and every other type as an ad row.
        if (getItemViewType(position) == 0) {
            final Product product = products.get(position);
            ProductViewHolder holder1 = (ProductViewHolder) holder;
            holder1.titleView.setText(product.getTitle());
            // A new listener is set on each bind, capturing that position's Product, so recycled
            // rows report the item they currently show.
            holder1.parentLayout.setOnClickListener(view -> productHolderEventListener.onItemClick(product));
        } else {
            MayanmarCal20AdHolder holder1 = (MayanmarCal20AdHolder) holder;
            // A native ad is requested again on each bind, and the tag passed records the holder's
            // current adapter position.
            NativeAdLoader.load(context, LayoutInflater.from(context), holder1.nativeAdContainer, "RcvProductContainerAdapter At :: " + holder1.getAdapterPosition());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Creation treats type 1 as an ad row and every other type as a product row.
        if (viewType == 1) {
            return new MayanmarCal20AdHolder(LayoutInflater.from(context).inflate(2131427373, parent, false));
        } else {
            return new ProductViewHolder(LayoutInflater.from(context).inflate(2131427374, parent, false));
        }

    }

    public interface OnProductClickListener {
        void onItemClick(Product container);
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        LinearLayout parentLayout;

        public ProductViewHolder(@NonNull View v) {
            super(v);

            titleView = v.findViewById(com.galtara.myanmarcalendar2018.R.id.title);
            parentLayout = v.findViewById(R.id.parent);
        }
    }

}
