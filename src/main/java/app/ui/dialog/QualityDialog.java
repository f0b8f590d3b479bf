/*
 * The dialog shows the image from its "bundle_uri" argument as a preview. The back, standard and
 * HD buttons each get a listener of one class, told apart by the codes 0, 1 and 2. onPrimaryClick
 * and onSecondaryClick are public fields for the host to set.
 */
package app.ui.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import ixvelio.app.remove.R;
import kotlin.jvm.functions.Function0;

/** The render quality selector over the picked image (argument "bundle_uri"): standard or HD. */
public final class QualityDialog extends DialogFragment {
    public static final int index = 0;
    public static final int TAG = 0;

    public Function0 onPrimaryClick;
    public Function0 onSecondaryClick;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_quality, container, false);
        // Without arguments the URI is null, and setImageURI then leaves the preview without an
        // image.
        Uri uri = getArguments() != null ? (Uri) getArguments().getParcelable("bundle_uri") : null;
        ((ImageView) view.findViewById(R.id.ivQualityPreview)).setImageURI(uri);
        view.findViewById(R.id.btnQualityBack).setOnClickListener(new QualityDialogClickListener(this, 0));
        view.findViewById(R.id.btnQualityStandard).setOnClickListener(new QualityDialogClickListener(this, 1));
        view.findViewById(R.id.btnQualityHd).setOnClickListener(new QualityDialogClickListener(this, 2));
        return view;
    }
}
