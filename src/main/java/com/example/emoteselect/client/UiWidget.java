package com.example.emoteselect.client;

public enum UiWidget {
    XP_BAR;

    // The id in the settings key, as in widget.xp_bar.
    public String id() {
        // Renaming a constant renames its settings key too.
        return this.name().toLowerCase();
    }
}
