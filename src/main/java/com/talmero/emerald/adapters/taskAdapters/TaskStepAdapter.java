/*
 * Lists a task's steps as checkable rows and edits the given list in place: a row tap flips a
 * step's open flag, the edit dialog rewrites its text, and delete removes it. isNoEdit is read
 * once, when each holder is created, to hide or wire the edit and delete icons. isModify is read
 * on every tap, so setIsModifyCheckBox takes effect on rows already on screen. Callers read the
 * result back through getTaskSteps, and only checking a step is reported to the listener.
 */
package com.talmero.emerald.adapters.taskAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.task.TaskStep;

import java.util.ArrayList;

public class TaskStepAdapter extends RecyclerView.Adapter<TaskStepAdapter.ViewHolder> {

    // list of task steps objects
    private final ArrayList<TaskStep> mTaskSteps;
    // listener for checkbox click
    private final TaskStepsAdapterListener mListener;
    // Boolean for hiding the edit and delete icons
    private final boolean isNoEdit;

    // whether steps may be checked and edited (allowed by default)
    private boolean isModify = true;

    public TaskStepAdapter(boolean isNoEdit, ArrayList<TaskStep> taskSteps, TaskStepsAdapterListener listener) {
        this.mTaskSteps = taskSteps;
        this.mListener = listener;
        this.isNoEdit = isNoEdit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_step_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // get task step object
        TaskStep taskStep = mTaskSteps.get(position);
        // set data
        holder.mText.setText(taskStep.getText());
        // A step shows as checked when it is no longer open.
        holder.mCheckBox.setChecked(!taskStep.isOpen());
    }

    @Override
    public int getItemCount() {
        return this.mTaskSteps.size();
    }

    /**
     * Get all steps
     */
    public ArrayList<TaskStep> getTaskSteps() {
        return mTaskSteps;
    }

    /**
     * Is checkbox is allowed to press or not
     */
    public void setIsModifyCheckBox(boolean modify){
        // No rebind is needed, because the click handlers check this flag at the moment of the
        // tap.
        isModify = modify;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        // Recycler View
        public TextView mText;
        private CheckBox mCheckBox;
        private ImageView mEdit;
        private ImageView mDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.task_step_adapter_note_tv);
            mCheckBox = itemView.findViewById(R.id.task_step_adapter_checkbox_cb);
            mEdit = itemView.findViewById(R.id.task_step_adapter_edit_iv);
            mDelete = itemView.findViewById(R.id.task_step_adapter_delete_iv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isModify) {
                        // The box is toggled first and the step's open flag is then set to the
                        // inverse, keeping checked and open opposite, as onBindViewHolder expects.
                        mCheckBox.setChecked(!mCheckBox.isChecked());
                        // update object in list
                        mTaskSteps.get(getAdapterPosition()).setOpen(!mCheckBox.isChecked());
                        // call interface
                        mListener.onStepChecked();
                    }
                }
            });

            // With isNoEdit true, both icons stay hidden and get no click listeners.
            if(isNoEdit){
                mEdit.setVisibility(View.GONE);
                mDelete.setVisibility(View.GONE);
            }
            else {
                mEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isModify) {
                            openEditDialog(v.getContext());
                        }
                    }
                });

                // Deletion does not check isModify. notifyDataSetChanged rebinds every row so
                // later rows pick up their shifted positions.
                mDelete.setOnClickListener(v -> {
                    mTaskSteps.remove(getBindingAdapterPosition());
                    notifyDataSetChanged();
                });
            }
        }

        /**
         * open edit dialog
         * @param context context
         */
        private void openEditDialog(Context context) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            // The context must be an AppCompatActivity; any other context makes this cast throw
            // ClassCastException.
            LayoutInflater inflater = ((AppCompatActivity) context).getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_note, null);
            dialogBuilder.setView(dialogView);

            TextView mainTitle = dialogView.findViewById(R.id.DN_note_main_title);
            TextView title = dialogView.findViewById(R.id.DN_note_title);
            EditText note = dialogView.findViewById(R.id.DN_note);
            TextView confirmBtn = dialogView.findViewById(R.id.DN_btn);
            ImageButton closeBtn = dialogView.findViewById(R.id.DN_close_btn);

            // set titles
            mainTitle.setText(context.getString(R.string.sub_tasks));
            title.setText(context.getString(R.string.edit_sub_task));
            // set note data that was given
            note.setText(mText.getText().toString());

            final AlertDialog alert = dialogBuilder.create();
            alert.show();

            // ok button clicked
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String nText = note.getText().toString();

                    // Empty input keeps the old text but still closes the dialog; edits never call
                    // the listener.
                    if(!nText.isEmpty()){
                        // set text
                        mText.setText(nText);

                        // update task step object
                        mTaskSteps.get(getAdapterPosition()).setmText(nText);
                    }

                    // close dialog
                    alert.dismiss();
                }
            });

            // close button clicked
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing this way drops whatever was typed.
                    alert.dismiss();
                }
            });
        }
    }

    /**
     * Interface for Checkbox clicks
     * to change isOpen value
     */
    public interface TaskStepsAdapterListener {
        /**
         * checkbox is checked/unchecked
         */
        void onStepChecked();
    }
}
