package app.di2;

import market.neel.app.NeelApp;

public abstract class BaseApplication extends a1.b_2 implements ea.b_2 {
    public final ca.c_2 componentManager = new ca.c_2(new ca.d_2(){});

    @Override
    public final Object g() {
        return componentManager.g();
    }

    @Override
    public void onCreate(){
        ((AppInjector)g()).inject((NeelApp)this);
        super.onCreate();
    }
}
