/*
 * Binds product items to rows showing title, shop name, type, usage count and price, and tags each
 * row with the item's SKU. The text views use the bundled yekan font, loaded again for each row.
 * The last row in the list gets layout parameters with extra top and bottom margins. A static
 * handler re-enables refresh on the most recently built adapter when it receives message 1.
 */
package com.app.weatherclock;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ProductAdapter extends ArrayAdapter<ProductItem> {

    // Initialize Variables
    public Context context;
    public int layoutResourceId;
    /**
     * The same list reference given to the superclass; its size decides which row counts as last.
     */
    public List<ProductItem> items;
    public static Handler handler;
    public boolean refreshEnabled = true;
    public AppPreferences settings = new AppPreferences();

    /**
     * Full-width params with a 30px top margin, built once in the constructor; setMargins takes
     * pixels, so the margin does not scale with screen density.
     */
    public LinearLayout.LayoutParams topLayoutParams;
    /**
     * Last-row params: full width, height wrapping content, 20px above and 15px below.
     */
    public LinearLayout.LayoutParams lastLayoutParams;


    // Constructor
    public ProductAdapter(Context context, int layoutResourceId, List<ProductItem> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.items = data;
        initHandler();
        topLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topLayoutParams.setMargins(0,30,0,0);

        lastLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lastLayoutParams.setMargins(0,20,0,15);
    }


    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {


        View row = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call instead of reusing convertView.
        row = inflater.inflate(layoutResourceId, parent, false);


        TextView txtTitle = (TextView) row.findViewById(R.id.th_tile);
        TextView txtShopName = (TextView) row.findViewById(R.id.th_shop_name);
        TextView txtProdType = (TextView) row.findViewById(R.id.th_feel);
        TextView txtUsageCount = (TextView) row.findViewById(R.id.th_state);
        TextView txtPrice = (TextView) row.findViewById(R.id.th_desc);
        // The container whose layout params are replaced for the last row.
        final LinearLayout li = (LinearLayout) row.findViewById(R.id.product_item_container);

        Typeface yekan = Typeface.createFromAsset(this.context.getAssets(), "yekan.ttf");
        txtTitle.setTypeface(yekan);
        txtShopName.setTypeface(yekan);
        txtPrice.setTypeface(yekan);
        txtProdType.setTypeface(yekan);
        txtUsageCount.setTypeface(yekan);


        new UnitConverter();
        ProductItem item = items.get(position);
        // Setting result to the respective row element in the view.
        txtTitle.setText(item.title);
        txtShopName.setText(item.shopName);
        // Type, usage count and price get fixed Persian prefixes; a null reference in any of them
        // would show as the text null.
        txtProdType.setText("نوع محصول: " + item.type);
        txtUsageCount.setText("میزان استفاده: " + item.usageCount );
        txtPrice.setText("قیمت: " + item.price);
        // The row tag holds the item's SKU.
        row.setTag(item.sku);

        // Example: with 5 items, only position 4 gets lastLayoutParams, and the other rows keep
        // the params from the inflated layout.
        if (position == items.size() - 1){
            li.setLayoutParams(lastLayoutParams);
        }

        return row;

    }

    public void enableRefresh() {
        refreshEnabled = true;
    }

    /**
     * Rebuilds the static handler: message 1 calls enableRefresh on this instance, and any other
     * message is ignored.
     */
    public final void initHandler() {

        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: enableRefresh();
                        break;
                    default: break;
                }
            }

        };

    }

}
