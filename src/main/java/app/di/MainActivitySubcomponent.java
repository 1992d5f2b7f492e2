package app.di;

import com.hikvision.infopub.MainActivity;

public interface MainActivitySubcomponent extends k1.b.a<MainActivity> {

    /**
     * Declares no members and only fixes the builder type to MainActivity.
     */
    interface Builder extends k1.b.a.a_2<MainActivity> {
    }
}
