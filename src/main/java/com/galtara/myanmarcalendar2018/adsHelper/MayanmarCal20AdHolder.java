/*
 * Keeps a reference to the container in an ad row's layout, into which the product adapter loads a
 * native ad.
 */
package com.galtara.myanmarcalendar2018.adsHelper;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtara.myanmarcalendar2018.R;

public class MayanmarCal20AdHolder extends RecyclerView.ViewHolder {
    public RelativeLayout nativeAdContainer;

    public MayanmarCal20AdHolder(@NonNull View itemView) {
        super(itemView);
        // Looked up once when the holder is created and reused on each bind.
        nativeAdContainer = itemView.findViewById(R.id.nativeAdContainer_RCVProduct);
    }
}
