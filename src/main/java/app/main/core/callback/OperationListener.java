package app.main.core.callback;

import com.alvavel.daquan.bean.SetOperationBean;

/** A screen that carries out an action on a resource (set as ringtone or wallpaper, share...). */
public interface OperationListener {
    void onOperation(SetOperationBean bean);
}
