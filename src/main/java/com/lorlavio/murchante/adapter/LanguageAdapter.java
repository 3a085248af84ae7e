/*
 * Shows a list of Language entries, puts a check icon on the selected one and moves the selection
 * when a row is tapped. Each Language stores its selection as the string "true" or "false".
 * updateSelection rewrites those flags and refreshes the list, and bindLanguage draws the icons
 * and copies the selected name into the static selectedLanguage. Because languages is static, the
 * list given to the most recent constructor is shared by every instance.
 */
package com.lorlavio.murchante.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavio.murchante.R;
import com.lorlavio.murchante.data.Language;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    Context context;
    String logTag = "ButtonAdapter";
    /**
     * Static so other code can read the chosen language name without a reference to the adapter;
     * binding and tapping both write it.
     */
    static public String selectedLanguage = "";
    /**
     * The constructor assigns this static field, so creating a second adapter replaces the list
     * that the first one reads.
     */
    static public ArrayList<Language> languages = new ArrayList<>();
    int selectedIndex = 0;

    public LanguageAdapter(Context context, ArrayList<Language> languages, int selectedIndex) {
        this.context = context;
        this.languages = languages;
        this.selectedIndex = selectedIndex;
    }

    // Marks the item at the given position as selected and all others as not selected
    private void updateSelection(int position) {
        ArrayList<Language> items = new ArrayList<>();
        // This is a shallow copy, so the setters below change the same Language objects that
        // languages holds. The copy is kept so the entries survive languages.clear() further down,
        // and the order is unchanged.
        items.addAll(languages);
        for (int i = 0; i < items.size(); i++) {
            // Tapping the row that is already selected leaves it "true", so a tap never clears the
            // selection. For example, flags [true,false,false] become [false,false,true] after a
            // tap on position 2, and tapping position 2 again changes nothing.
            if (i == position) {
                if (items.get(i).getSelection().equalsIgnoreCase("false")) {
                    items.get(i).setId(languages.get(i).getId());
                    items.get(i).setSelection("true");
                }
            } else {
                items.get(i).setId(languages.get(i).getId());
                items.get(i).setSelection("false");
            }
        }

        languages.clear();
        languages.addAll(items);
        // Rebinds every visible row so the old check icon is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public LanguageAdapter.LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        bindLanguage(holder, position);
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView languageName;
        LinearLayout selectLayout;
        ImageView doneIcon;

        public LanguageViewHolder (View itemView) {
            super(itemView);
            languageName = itemView.findViewById(R.id.txtLanguage);
            selectLayout = itemView.findViewById(R.id.linearSelect);
            doneIcon = itemView.findViewById(R.id.imgDone);

        }
    }

    public void bindLanguage(final LanguageAdapter.LanguageViewHolder holder, final int position) {
        // The case-insensitive compare means "TRUE" also counts as selected, but each entry must
        // have a non-null selection.
        if(languages.get(position).getSelection().equalsIgnoreCase("true")){
            holder.doneIcon.setImageResource(R.drawable.ic_done);
            // selectedLanguage changes here only when the selected row is bound, so it stays
            // unchanged until that row is bound or tapped.
            selectedLanguage = languages.get(position).getLanguage();
        }else{
            holder.doneIcon.setImageResource(R.drawable.vacio);
        }

        holder.languageName.setText(languages.get(position).getLanguage());

        holder.selectLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // updateSelection calls notifyDataSetChanged, so the rows are rebound with the new
                // flags as well as selectedLanguage being set below.
                updateSelection(position);
                if(languages.get(position).getSelection().equalsIgnoreCase("true")){
                    selectedLanguage = languages.get(position).getLanguage();
                    Log.d(logTag,"buttonListArrayList Name ["+languages.get(position).getLanguage()+" ]" );
                }
            }
        });


    }

    public LanguageAdapter.LanguageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Each row is built from item_language, which must contain txtLanguage, linearSelect and
        // imgDone for the holder's lookups to work.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);
        return new LanguageAdapter.LanguageViewHolder(v);
    }

}
