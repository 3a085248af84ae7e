/*
 * Shows a list of Language items as spinner rows, each row being an item_spinner layout whose
 * TextView displays the item's language name.
 */
package com.lorlavio.murchante.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlavio.murchante.R;
import com.lorlavio.murchante.data.Language;

import java.util.ArrayList;

public class LanguageAdapter2 extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<Language> languages;

    public LanguageAdapter2(Context context, ArrayList<Language> languages) {
        this.context = context;
        this.languages = languages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position, so the ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call. convertView is never reused, and the null parent
        // means the layout's root parameters are not applied.
        View view = inflater.inflate(R.layout.item_spinner, null);
        TextView txtLanguage = view.findViewById(R.id.txtLanguageName);

        txtLanguage.setText(languages.get(position).getLanguage());

        return view;
    }


}
