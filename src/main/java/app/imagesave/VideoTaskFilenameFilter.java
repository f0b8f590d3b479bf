/*
 * Works as a FilenameFilter over a list of enhance video tasks and checks each file name against
 * them; the directory argument is not used.
 */
package app.imagesave;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ixvelio.app.remove.network.model.EnhanceVideoTask;

// Accepts only files that no enhance task refers to.
public final class VideoTaskFilenameFilter implements FilenameFilter {

    public final List tasks;

    public VideoTaskFilenameFilter(List list) {
        this.tasks = list;
    }

    @Override
    public final boolean accept(File file, String name) {
        List list = this.tasks;
        // An empty list accepts every name without iterating; otherwise the first task whose
        // containFile matches the name rejects it.
        if ((list instanceof Collection) && list.isEmpty()) {
            return true;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (((EnhanceVideoTask) it.next()).containFile(name)) {
                return false;
            }
        }
        return true;
    }
}
