/*
 * Debug-settings dialog for the Group Bets URL, built like the main-URL dialog in this package. It
 * writes GroupBetsMainURL and appends the entry to the Internal list of the
 * GroupBetsWebViewURLValidator JSON. onCreateDialogView binds the preferences to the
 * AppDefaultsSharedPreferences file and inflates the layout, and showDialog relies on both to wire
 * the buttons and pre-fill the field.
 */
package com.lorrebex.debugsettings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupBetsEditTextDialogPreference extends DialogPreference {

    private View editTextLayout;
    private EditText editText;
    private SharedPreferences preferences;

    public GroupBetsEditTextDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateDialogView() {
        // Binding the named file before getSharedPreferences keeps this dialog on the same store
        // as the main-URL dialog.
        this.getPreferenceManager().setSharedPreferencesName("AppDefaultsSharedPreferences");
        preferences = getSharedPreferences();

        editTextLayout = View.inflate(getContext(), R.layout.edittext_layout, null);
        return editTextLayout;
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);
        Button positiveButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(getContext().getResources().getColor(R.color.material_green));
        // The button's own dismissal is replaced, so the dialog closes only when saveUrl succeeds
        // or the negative button is pressed.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUrl(editText.getText().toString());
            }
        });

        Button negativeButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getContext().getResources().getColor(R.color.material_green));
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        editText = (EditText) editTextLayout.findViewById(R.id.edit);
        // This reads the same localEnvironmentEditText key that the main-URL dialog reads and
        // writes, so the field shows whichever URL was saved last in either dialog.
        editText.setText(preferences.getString("localEnvironmentEditText", "Not Set"));
    }

    private void saveUrl(String enteredUrl) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("GroupBetsMainURL", enteredUrl);
        editor.putString("localEnvironmentEditText", enteredUrl);
        // The dialog stays open when the validator update below fails and nothing is saved.

        JSONObject obj = null;
        try {
            // Example: {"Internal":["x"]} with entry y is stored as {"Internal":["x","y"]}. If the
            // Internal key is missing, getJSONArray throws JSONException and nothing is saved.
            obj = JSONObjectInstrumentation.init(preferences.getString("GroupBetsWebViewURLValidator", ""));
            JSONArray array = obj.getJSONArray("Internal");
            array.put(enteredUrl);
            obj.put("Internal", array);
        } catch (JSONException e) {
            Toast.makeText(getContext(), "Could not update the Group Bets URL validator", Toast.LENGTH_LONG).show();
            return;
        }
        editor.putString("GroupBetsWebViewURLValidator", !(obj instanceof JSONObject) ? obj.toString() : JSONObjectInstrumentation.toString(obj));
        // apply runs only after the validator has been rebuilt, so both URL keys and the validator
        // are written together or not at all.
        editor.apply();
        getDialog().dismiss();
        final Toast toast = Toast.makeText(getContext(), "Switched to " + enteredUrl + "for Group Bets", Toast.LENGTH_LONG);
        toast.show();
    }
}
