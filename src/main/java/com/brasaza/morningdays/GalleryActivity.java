/*
 * Shows the categories from the launching intent as a list and hands each one on: a tap opens
 * FullImageActivity with the category's picture URL, and a long press opens DispFullQuote with its
 * name. Both listeners look the category up in arrCategory by list position, so the adapter's rows
 * must stay in the same order as arrCategory.
 */
package com.brasaza.morningdays;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the categories handed over in the "categories" extra. A tap shows the category's picture,
 * a long press shows its name as a quote.
 */
public class GalleryActivity extends AppCompatActivity {
    ArrayList<AppCategoryPOJO> arrCategory;
    ListView lvCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        arrCategory = getIntent().getParcelableArrayListExtra("categories");
        // Without a "categories" extra the screen shows an empty list instead of failing when the
        // adapter is built.
        if (arrCategory == null) {
            arrCategory = new ArrayList<AppCategoryPOJO>();
        }
        lvCategories = (ListView) findViewById(R.id.lvCategories);
        // The copy only widens the element type, which compiles because AppCategoryPOJO is a
        // QuotesPOJO. It keeps arrCategory's order, so row 1 is arrCategory.get(1).
        lvCategories.setAdapter(new QuotesAdapter(this, new ArrayList<QuotesPOJO>(arrCategory)));

        lvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getApplicationContext(), FullImageActivity.class);
                i.putExtra("imgUrl", arrCategory.get(position).getIc_url());
                startActivity(i);
            }
        });
        lvCategories.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getApplicationContext(), DispFullQuote.class);
                i.putExtra("selQuote", arrCategory.get(position).getName());
                startActivity(i);
                // Returning true marks the long press as handled, so no click follows it.
                return true;
            }
        });
    }
}
