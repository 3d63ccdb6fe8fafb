/*
 * A row view that shows one coin exchange's icon, name and formatted last price, built from a
 * layout inflated in its constructor. setCoinExchange stores the item and fills the child views,
 * hiding the row when given null. The click listener set in the constructor reads the stored item
 * and navigates to an in-app web route with its website as the url extra. Until an item is set, a
 * click does nothing.
 */
package io.solvotec.application.view.utils;

import app.util.AppUtils;
import app.image.ImageLoader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.soldedex.iso.dbcore.R;
import androidx.appcompat.widget.AppCompatImageView;

import com.soldedex.iso.netcore.bean.CoinExchange;
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil;

import com.alibaba.android.arouter.launcher.ARouter;

public class ExchangedItemView extends LinearLayout {


    public CoinExchange coinExchange;
    public AppCompatImageView iconView;
    public TextView nameView, priceView;

    public ExchangedItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflates into this view as root, so the ids looked up below are children of this row.
        LayoutInflater.from(context).inflate(R.layout.layout_exchanged, this);
        iconView = findViewById(R.id.icon);
        nameView = findViewById(R.id.name);
        priceView = findViewById(R.id.price);
        // Clicks anywhere on the row open the coin's website.
        setOnClickListener(v -> {
            if (coinExchange != null) {
                ARouter.getInstance().build("/main/activity/dapp/api").withString("url", coinExchange.getWebsite()).navigation();
            }
        });
    }

    public void setCoinExchange(CoinExchange coinExchange) {
        this.coinExchange = coinExchange;
        // Null also clears the stored item as well as hiding the row, so later clicks do nothing.
        if (coinExchange==null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String icon = coinExchange.getIcon();
        String name = coinExchange.getName();
        String lastPrice = coinExchange.getLastPrice();
        ImageLoader.INSTANCE.loadRoundedImage(icon,iconView,AppUtils.app);
        nameView.setText(name);
        priceView.setText(PagerTokenAccuracyFormatUtil.INSTANCE.eosExchangedPrice(lastPrice));
    }


}
