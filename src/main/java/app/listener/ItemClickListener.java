package app.listener;

import java.util.ArrayList;

/** Receives the files listed from the intruders folder. */
public interface ItemClickListener {
    void onItemsLoaded(ArrayList files);
}
