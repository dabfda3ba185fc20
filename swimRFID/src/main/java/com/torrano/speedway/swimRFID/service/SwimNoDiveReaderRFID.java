package com.torrano.speedway.swimRFID.service;

import com.torrano.speedway.swimRFID.filtering.TagInventory;
import com.torrano.speedway.swimRFID.filtering.TagLapData;
import com.torrano.speedway.swimRFID.filtering.classifiers.RangesForReadCount;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Observer of tag read batches. Each update replaces the previous batch, but the one TagInventory
 * lives as long as the reader, so whatever it holds carries over between updates.
 */
public class SwimNoDiveReaderRFID extends DataReaderRFID implements Observer {

	private List<Map<String, ? super Object>> listOfObservedTagDataMaps;
	private TagInventory tagInventory = new TagInventory();
	
	public SwimNoDiveReaderRFID() {
		System.out.println("SwimNoDiveReaderRFID Class Initiated...");
	}
	
	@Override
	public void update(Observable from, Object tagDataMaps) {
		// The Observable must pass a List of tag data maps. A non-List fails here, while the
		// generic element types are unchecked and are only met when the inventory reads them.
		this.listOfObservedTagDataMaps = (List<Map<String, ? super Object>>) tagDataMaps;
		filterData();
	}
	
    @Override
    public void filterData() {
    	// Processing runs only when filter returns true; otherwise this batch is dropped and no
    	// tag is assessed.
    	boolean filtered = tagInventory.filter(this.listOfObservedTagDataMaps);
    	if (filtered) {
    		tagInventory.process(this);
    	}
    }
    
    @Override
    public void assessCurrentActionState(TagLapData currentTagBeingProcessed) {
    	
    	int currentActionState = currentTagBeingProcessed.getCurrentActionState();
    	currentTagBeingProcessed.getConfirmedCurrentActionState();
    	
    	// Any state outside 1 to 4 falls to the empty default, so the tag is left exactly as it
    	// was.
    	switch (currentActionState) {
            case 1:
            	assessActionStateOne(currentTagBeingProcessed);
                break;
            case 2:
            	assessActionStateTwo(currentTagBeingProcessed);
                break;
            case 3:
            	assessActionStateThree(currentTagBeingProcessed);
                break;
            case 4:
            	assessActionStateFour(currentTagBeingProcessed);
                break;
            default:
        }
    }
    
    /**
     * Every state check starts by requiring the read rate to pass the shared read-count range.
     * When it fails, nothing is confirmed and the state is not moved.
     */
    private void assessActionStateOne(TagLapData currentTagBeingProcessed) {
    	int currentTagReadRate = currentTagBeingProcessed.getReadRate();
    	boolean readCountWithinRange 	= RangesForReadCount.checkIfInRangeReadCount(currentTagReadRate);
    	if ((readCountWithinRange == true)) {
    		if (currentTagBeingProcessed.checkHighSignalInSeconds(3)) {
    			// swimmer is on action state 1 for a minimum of 3 seconds
    			// which is true in this case.
    			currentTagBeingProcessed.setConfirmedCurrentActionState(true);
        		currentTagBeingProcessed.moveActionState(true);
    		}
    	}
    }
    
    private void assessActionStateTwo(TagLapData currentTagBeingProcessed) {
    	int currentTagReadRate = currentTagBeingProcessed.getReadRate();
    	boolean readCountWithinRange 	= RangesForReadCount.checkIfInRangeReadCount(currentTagReadRate);
    	if (readCountWithinRange == true) {
    		int previousActionState = currentTagBeingProcessed.getPreviousActionState(); 
    		
    		// State 2 is confirmed only when entered directly from state 1. Any other previous
    		// state leaves the tag unconfirmed without checking the signal.
    		if (previousActionState == 1) {
    			if (currentTagBeingProcessed.checkHighSignalOrLowerAfterDurationIntervalInSeconds(3, 1, 3)) {
        			// swimmer was previously on action state 1, which we can
        			// verify as being true.  Next, the highest signal is E, while
        			// the lowest signal is C,  so readings must stay within this range
        			// throughout the 3 second period beginning 3 seconds after previous
        			// action state 1
        			// If these criteria are met, the swimmer is on action state 2.
        			
        			// Other conditions could be used pertaining to 0, but
        			// we don't know the rate and we don't what effect 0 has
        			// in terms of whether or not it signals a change in signal
        			// during verification.
        			currentTagBeingProcessed.setConfirmedCurrentActionState(true);
            		currentTagBeingProcessed.moveActionState(true);
        		} 
    		}
    	}
    }
    
    private void assessActionStateThree(TagLapData currentTagBeingProcessed) {
    	// Note:  This relies on another swimmer NOT entering the detection zone
    	// during an assessment window - likely a 10 second period.  This is currently
    	// The period of time used for verification when the swimmer if on action state 3.
    	
    	// If this situation occurs, the algorithm should just take the highest signal strength
    	// for the previous 10 seconds and compare to the signal strengths of the other
    	// (at least two other) sensors.
    	
    	int currentTagReadRate = currentTagBeingProcessed.getReadRate();
    	boolean readCountWithinRange 	= RangesForReadCount.checkIfInRangeReadCount(currentTagReadRate);
    	if (readCountWithinRange == true) {
    		int previousActionState = currentTagBeingProcessed.getPreviousActionState(); 
    		
    		// State 3 accepts only 2 or 4 as the previous state. Any other predecessor skips the
    		// 10 second silence check entirely.
    		if ((previousActionState == 4) || (previousActionState == 2)) {
    			// Swimmer was at athletes point, or on lane bottom before entering no dive zone
    			// so they are most likely at or close to the edge 
    			// of the pool an facing away from it so they
    			// may abort the sprint and stroke back towards the
    			// edge the entered the pool from.
    			if ((currentTagBeingProcessed.checkNoSignInSeconds(10)) == true) {
    				// We now know the swimmer is on action state 3,
    				// but still may need to confirm, since swimmer
    				// may still be there, though not picking up readings
    				currentTagBeingProcessed.setConfirmedCurrentActionState(true);
            		currentTagBeingProcessed.moveActionState(true);
            		
            		// If no reading are taken after 10 seconds, it can be assumed for now,
            		// that the swimmer has become submerged near or at the edege of the pool
            		// so detection system for lane is disabled until they surface.
    			}
    			// Otherwise we cannot confirm the current
    			// action state. The previous confirmed action state should
    			// remain.
    		}
    	}
    }
    
    private void assessActionStateFour(TagLapData currentTagBeingProcessed) {
    	
    	int currentTagReadRate = currentTagBeingProcessed.getReadRate();
    	// assumes readings will include most recent within the
    	// previous 6 second which would be about 3 readings.  Sensor
    	// reading rate will be determined.
    	boolean readCountWithinRange 	= RangesForReadCount.checkIfInRangeReadCount(currentTagReadRate);
    	
    	if (readCountWithinRange == true) {
    		int previousActionState = currentTagBeingProcessed.getPreviousActionState(); 
    		
    		// State 4 is confirmed only after state 3. Any other previous state skips both the
    		// banded check and the 5 second fallback.
    		if (previousActionState == 3) {
    			// Swimmer was previously diving or going under the platform
    			// so we want to look for either the decelerating position or
    			// on the lane bottom, path to the platform sensor
    			
    			if (currentTagBeingProcessed.checkHighSignalOrLowerAfterDurationIntervalInSeconds(2, 1, 3)) {
        			// swimmer was previously on action state 3, which we can
        			// verify as being true.  Next, the highest signal is C, while
        			// the lowest signal is A,  so readings must stay within this range
        			// throughout the period that begins the second after previous
        			// action state 3
        			// If these criteria are met, the swimmer is on action state 4.
        			
        			// Other conditions could be used pertaining to 0, but
        			// we don't know the rate and we don't what effect 0 has
        			// in terms of whether or not it signals a change in signal
        			// during verification.
        			currentTagBeingProcessed.setConfirmedCurrentActionState(true);
            		currentTagBeingProcessed.moveActionState(true);
        		} else if (currentTagBeingProcessed.checkHighSignalInSeconds(5)) {
        			currentTagBeingProcessed.setConfirmedCurrentActionState(true);
            		currentTagBeingProcessed.moveActionState(false);
        		}
    		}
    	}
    }

}
