/*
 * Timer task that calls its Runner's update on each run.
 */
package src;

import java.util.TimerTask;

final class RunnerTicker extends TimerTask
{
    private Runner runner;
    
    public RunnerTicker(Runner supervisor)
    {
    		runner = supervisor;
    }
    
    public final void run()
    {
    	runner.update();
    }    
}
