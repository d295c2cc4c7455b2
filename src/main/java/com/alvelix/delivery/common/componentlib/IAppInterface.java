/*
 * Contract for a component that sets itself up from the Application object.
 */
package com.alvelix.delivery.common.componentlib;

import android.app.Application;

public interface IAppInterface {

    void initialize(Application application);
}
