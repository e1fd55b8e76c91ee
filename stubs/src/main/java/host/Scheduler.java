/*
 * Part of the AEM stand-in: the Sling scheduler. Each Runnable component runs once after start-up,
 * then every `scheduler.period` seconds if its config sets it; one job at a time.
 */
package host;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Scheduler {

	private static final Logger log = LoggerFactory.getLogger(Scheduler.class);

	/**
	 * One thread runs every job in turn, where Sling runs jobs from a thread pool.
	 */
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	private final Map<String, Integer> runs = new HashMap<String, Integer>();

	public void start(Registry registry) {
		for (Registry.Component c : registry.getComponents()) {
			if (!(c.instance instanceof Runnable)) continue;
			Object period = c.properties.get("scheduler.period");
			Runnable job = () -> run((Runnable) c.instance);
			if (period == null) {
				executor.schedule(job, 0, TimeUnit.SECONDS);
			} else {
				long seconds = Long.parseLong(String.valueOf(period));
				executor.scheduleWithFixedDelay(job, 0, seconds, TimeUnit.SECONDS);
			}
		}
	}

	private void run(Runnable job) {
		String name = job.getClass().getName();
		log.info("scheduler: running {}", name);
		try {
			synchronized (Main.LOCK) {
				job.run();
			}
		} catch (RuntimeException e) {
			log.error("scheduler: " + name + " failed", e);
		}
		synchronized (runs) {
			runs.merge(name, 1, Integer::sum);
			runs.notifyAll();
		}
	}

	public int runs(String className) {
		synchronized (runs) {
			return runs.getOrDefault(className, 0);
		}
	}

	/** waits until the job of that class has run `count` times in all */
	public void awaitRuns(String className, int count, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		synchronized (runs) {
			while (runs.getOrDefault(className, 0) < count) {
				long left = end - System.currentTimeMillis();
				if (left <= 0) throw new IllegalStateException(className + " has not run " + count + " times");
				runs.wait(left);
			}
		}
	}

	public void stop() {
		executor.shutdownNow();
	}
}
