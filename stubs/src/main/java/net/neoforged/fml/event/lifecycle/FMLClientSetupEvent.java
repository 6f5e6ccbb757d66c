// Stand-in for FML's ClientSetupEvent phase event.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.Executor;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent(Executor mainThread) {
        super(mainThread);
    }
}
