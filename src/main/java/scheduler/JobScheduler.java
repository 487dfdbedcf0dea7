/*
 * Job is an abstract base; subclasses supply a tag and the work that run performs, and nothing
 * here schedules anything.
 */
package scheduler;

/** Holds the job shape the push service's scheduled jobs extend (com.xiaomi.push.service.CodeJob). */
public final class JobScheduler {

    private JobScheduler() {
    }

    /** A job known by its tag. */
    public abstract static class Job {
        public abstract String getTag();

        public abstract void run();
    }
}
