/*
 * Scrolls the city list to the header of a letter tapped in the index bar, using the positions
 * CityDataHandler stored; the byte constructor argument is unused.
 */
package com.bratevel.common.city.select;

final class LetterIndexListener implements OnCitySelectedListener {
    final CitysActivity activity;

    private LetterIndexListener(CitysActivity activity) {
        this.activity = activity;
    }

    LetterIndexListener(CitysActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onCitySelected(String letter) {
        if (activity.indexMap.get(letter) != null){
            int position = (Integer) activity.indexMap.get(letter);
            // A letter whose header sits at 12 selects row 13.
            activity.cityListView.setSelection(position+1);
        }else{
            if (letter.equals("#")){
                activity.cityListView.setSelection(0);
            }
        }
    }
}
