/*
 * Base job service that has Dagger inject each subclass instance on creation.
 */
package app.job;

import android.app.job.JobService;

import dagger.android.AndroidInjection;

public abstract class AppJobService extends JobService {
   public void onCreate() {
      super.onCreate();
      AndroidInjection.inject(this);
   }
}
