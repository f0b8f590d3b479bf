package passport;

import android.content.res.Resources;

import app.imagesave.ScreenMode;
import app.imagesave.AppConfig;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import network.AppPreferences;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.network.model.CustomResult;

import app.onboarding.UiHelpers;

import core.AppContext;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Holds an AppPreferences, but loadTemplates is static and does not read it.
 */
public final class PassportTemplateLoader {

    public final AppPreferences source;

    public PassportTemplateLoader(AppPreferences appPreferences) {
      this.source = appPreferences;
    }

    // Reads the templates from remote config and falls back to the bundled raw resource
    // when they are missing, unparsable or empty.
    public static CustomResult.Success loadTemplates() {
        Gson gson = AppConfig.gson;
        Type type = new ScreenMode().getType();
        List data;
        try {
            Object parsed = gson.fromJson(FirebaseRemoteConfig.getInstance().getString("KEY_PASSPORT_MAKER_HOME_TEMPLATE"), type);
            List dataList = (List) parsed;
            Intrinsics.checkNotNull(dataList);

            // An empty remote list becomes null, and the throw below sends it to the catch. An
            // empty list is therefore handled like a missing or unreadable one.
            data = (List) (((Collection) dataList).isEmpty() ? null : parsed);

            if (data == null) {
                String message = "Empty Template";
                message = message.toString();
                throw new IllegalStateException(message);
            }
        } catch (Exception ex) {
            // Any exception on the remote path ends up here, including a failed cast to List. A
            // failure while reading or converting the bundled resource is not caught and reaches
            // the caller.
            IxveLioApplication application = IxveLioApplication.instance;
            Resources resources = AppContext.get().getResources();

            Object fallback = gson.fromJson(UiHelpers.readRawResourceText(resources, R.raw.passport_maker_templates), type);
            Intrinsics.checkNotNull(fallback);
            data = (List) fallback;
        }
        return new CustomResult.Success<>(data);
    }
}
