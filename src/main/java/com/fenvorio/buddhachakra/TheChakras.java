/*
 * Runs a full-screen chakra screen: tapping one of seven chakra images stores its number in
 * chaInt, tints a column image to that chakra's colour, swaps the background, and replaces the
 * looping track. Listeners chain paired in and out animations, so the column and the chosen
 * chakra's glow keep pulsing until another chakra is tapped. Back opens one of two non-cancelable
 * dialogs, depending on chaInt. With a chakra chosen, it opens a confirm dialog whose exit
 * restarts the screen at state 0. With none chosen, it opens an exit menu linking to the store,
 * sharing, a web page and the splash screen. The media player, sound pool and animations are
 * static fields, so every instance of the screen reads and overwrites the same objects.
 */
package com.fenvorio.buddhachakra;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

public class TheChakras extends Activity {
    /**
     * Holds the player for the current chakra's looping track; each chakra tap releases it and
     * assigns a new one from MediaPlayer.create, so the object referenced here changes over the
     * screen's life.
     */
    public static MediaPlayer MediaP;
    public static ImageView
    		iv_Info;
    /**
     * Sample ID returned by soundPool.load for the bowl sound; every play call passes it back.
     */
    public static int soundIDclick;
    /**
     * Created in onCreate with a limit of one stream, so at most one bowl sound plays at a time.
     */
    public static SoundPool soundPool;
    public static int vo = 13;
    /**
     * Is 0 until a chakra is tapped, then that chakra's number from 1 to 7; onBackPressed, the
     * confirm dialog's exit button and the glow listeners all branch on it.
     */
    public int chaInt = 0;
    public static Animation
    						rotate_Out, ro_tate_Sign,
    						enlargeT,  enlarge_T1,
			    			enlarge_T2, enlarge_T3,
			    			enlarge_T4, enlarge_T5,
			    			enlarge_T6, enlarge_T7,
			    			rotate_In,
			    			enlarge_4,
    						enlarge_3,
    						enlarge_2,
		    				fad_e_Out,
		    				fad_e_In,
		    				fad_e,
		        			stolbInAnim,
		        			stolbOutAnim,
		        			vibra_te,
		        			vibra_te2,
		        			svetIn,
	        				svetOut;
    static int SPLASH_TIME_OUT = 2000;
    		

    /**
     * Holds the seven chakra images, the column image that takes the chosen chakra's colour, and
     * the background that is swapped for each chakra.
     */
    ImageView iv_c1, iv_c2, iv_c3, iv_c4, iv_c5, iv_c6, iv_c7, stolb, back;
    /**
     * Glow images, one per chakra, each tinted once in onCreate; only the glow matching chaInt is
     * kept animating.
     */
    ImageView svet1, svet2, svet3, svet4, svet5, svet6, svet7;
    
    
    /**
     * dialog is the confirm dialog that back opens while a chakra is chosen; dialogVihod is the
     * exit menu opened while chaInt is 0.
     */
    public Dialog dialog;
    public Dialog dialogVihod;
    public AudioManager audio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws, so both window
        // changes come first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_the_chakras);

        // Gives MediaP a player before the first tap, so Release_MP has an object to act on even
        // when no track was ever started.
        MediaP = new MediaPlayer();
        MediaP.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MediaP.setLooping(true);
        
        iv_c1 = this.findViewById(R.id.imageViewC1);
        iv_c2 = this.findViewById(R.id.imageViewC2);
        iv_c3 = this.findViewById(R.id.imageViewC3);
        iv_c4 = this.findViewById(R.id.imageViewC4);
        iv_c5 = this.findViewById(R.id.imageViewC5);
        iv_c6 = this.findViewById(R.id.imageViewC6);
        iv_c7 = this.findViewById(R.id.imageViewC7);
        // The column stays hidden until the first chakra tap makes it visible.
        stolb = this.findViewById(R.id.imageViewStolb);stolb.setVisibility(View.INVISIBLE);
        back = this.findViewById(R.id.imageViewBackground);
        
        svet1 = this.findViewById(R.id.imageViewC1Svet);
        // MULTIPLY keeps each glow image's shading while tinting it; for example, rgb(255, 0, 0)
        // zeroes the green and blue channels and leaves only red.
        svet1.setColorFilter(Color.rgb(255, 0, 0), PorterDuff.Mode.MULTIPLY);
        svet2 = this.findViewById(R.id.imageViewC2Svet);
        svet2.setColorFilter(Color.rgb(255, 106, 0), PorterDuff.Mode.MULTIPLY);
        svet3 = this.findViewById(R.id.imageViewC3Svet);
        svet3.setColorFilter(Color.rgb(255, 216, 0), PorterDuff.Mode.MULTIPLY);
        svet4 = this.findViewById(R.id.imageViewC4Svet);
        svet4.setColorFilter(Color.rgb(0, 224, 25), PorterDuff.Mode.MULTIPLY);
        svet5 = this.findViewById(R.id.imageViewC5Svet);
        svet5.setColorFilter(Color.rgb(0,150,255), PorterDuff.Mode.MULTIPLY);
        svet6 = this.findViewById(R.id.imageViewC6Svet);
        svet6.setColorFilter(Color.rgb(180, 0, 255), PorterDuff.Mode.MULTIPLY);
        svet7 = this.findViewById(R.id.imageViewC7Svet);
        svet7.setColorFilter(Color.rgb(235, 193, 255), PorterDuff.Mode.MULTIPLY);
        
        audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        	ro_tate_Sign = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ro_tate);
 rotate_In = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ro_tate_in);
rotate_Out = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ro_tate_out);
// Each loadAnimation call returns a separate Animation object, so these eight loads of one
// resource give eight independent animations.
enlargeT = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.en_large_title);
enlarge_T1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.en_large_title);
enlarge_T2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.en_large_title);
enlarge_T3 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.en_large_title);
enlarge_T4 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.en_large_title);
enlarge_T5 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.en_large_title);
enlarge_T6 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.en_large_title);
enlarge_T7 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.en_large_title);
   	 	  	  fad_e  = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fa_de);
     vibra_te = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.v1);
vibra_te2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.vi_brate);
stolbInAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.stolb_in);
stolbOutAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.stolb_out);
svetIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.f_f);
svetOut = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.f_f_out);
        
        
        
                // load returns an ID at once while decoding goes on in the background, so a play
                // call made before loading ends produces no sound.
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
              soundIDclick =soundPool.load(this, R.raw.bowl_royalty_free,1);

        chaInt = 0;
// Builds the confirm dialog from layout e with a transparent background and no title;
// setCancelable(false) blocks back and outside touches, so only its two buttons close it.
dialog = new Dialog(this);
dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
dialog.setContentView(R.layout.e);
dialog.setCancelable(false);

Button dialogExit = dialog.findViewById(R.id.button_Exit);
Button dialogCancel = dialog.findViewById(R.id.button_Cancek);

// Multiplying by opaque yellow removes the blue channel from the button background.
dialogExit.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
dialogCancel.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);

// Both branches play the bowl sound at full volume and stop the track. In state 0 the handler
// hands over to the exit menu. Otherwise it starts a fresh TheChakras and finishes this one, which
// puts the screen back in state 0 with the column hidden and no track playing.
dialogExit.setOnClickListener(new OnClickListener() {
            	public void onClick(View v) {

                        

            		
            		if(chaInt==0){ soundPool.play(soundIDclick, 1, 1, 0, 0, 1);
            		Release_MP();
                    dialog.cancel(); 
            		dialogVihod.show();
            	   }
                	else  if(chaInt!=0){ soundPool.play(soundIDclick, 1, 1, 0, 0, 1);
                	Release_MP();
                	Intent intent = new Intent (getApplicationContext(), TheChakras.class);
                    startActivity(intent);
                    dialog.cancel();
                    finish();
                	}  
            		
            		
            		
                }
            });


dialogCancel.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		// Plays the click at 0.3 volume on each channel; the track keeps playing because
        		// Release_MP is not called.
        		soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); 
        		
            	dialog.cancel();
            	
            }
        });




   // The two column listeners start each other, so once a tap starts stolbInAnim the column
   // alternates in and out with no end; a later tap restarts the cycle from stolbInAnim.
   stolbInAnim.setAnimationListener(new AnimationListener() {
			 public void onAnimationStart(Animation animation) {

            }
			 public void onAnimationRepeat(Animation animation) {

            }
	 public void onAnimationEnd(Animation animation) {
		 
		 stolb.startAnimation(stolbOutAnim);
		 
		 
		 }
   });
   stolbOutAnim.setAnimationListener(new AnimationListener() {
				 public void onAnimationStart(Animation animation) {

				 }
				 public void onAnimationRepeat(Animation animation) {

				 }
				 public void onAnimationEnd(Animation animation) {
					 stolb.startAnimation(stolbInAnim); 
   }
	 
    });
   
   
        // Handles chakra 1; the handlers for chakras 2 to 7 repeat these steps with their own
        // number, colour, background and track. chaInt is set before svetIn starts, so the glow
        // listeners pick this chakra's glow. Release_MP must run before MediaP is reassigned, or
        // the previous track would keep playing with no reference left to stop it.
        iv_c1.setOnClickListener(new OnClickListener() { public void onClick(View v) {
        	chaInt = 1; Release_MP();
        	 stolb.setVisibility(View.VISIBLE); 
             stolb.startAnimation(stolbInAnim);stolb.setColorFilter(Color.rgb(255, 0, 0), PorterDuff.Mode.MULTIPLY);
             back.setImageResource(R.drawable.x1);  

             // Clearing the other six chakras stops the pulse left on whichever chakra was chosen
             // before.
             iv_c1.startAnimation(vibra_te2); 
             iv_c2.clearAnimation();
             iv_c3.clearAnimation();
             iv_c4.clearAnimation();
             iv_c5.clearAnimation();
             iv_c6.clearAnimation();
             iv_c7.clearAnimation();
             
             // svetIn and svetOut are single objects shared by all seven glows; clearing the
             // others stops the previous glow, and the listeners then restart only the glow
             // matching chaInt.
             svet1.startAnimation(svetIn); 
             svet2.clearAnimation();
             svet3.clearAnimation();
             svet4.clearAnimation();
             svet5.clearAnimation();
             svet6.clearAnimation();
             svet7.clearAnimation();
             
         	// Each catch only prints the stack trace, so start below runs whether or not a call in
         	// the try threw.
         	try {MediaP = MediaPlayer.create(TheChakras.this, R.raw.music1);	
                 MediaP.setLooping(true); MediaP.prepare();}
         catch (IllegalArgumentException e) {e.printStackTrace();}
         catch (java.lang.SecurityException e) { e.printStackTrace();}
         catch (IllegalStateException e) { e.printStackTrace();}
         catch (IOException e) { e.printStackTrace();}
        	// With setLooping(true), the track repeats until Release_MP stops it.
        	MediaP.start();
          } });
        
        
        // Repeats the chakra 1 steps with chaInt 2, the orange tint, background x2 and music2.
        iv_c2.setOnClickListener(new OnClickListener() { public void onClick(View v) {
        	chaInt = 2; Release_MP();
        	
        	 stolb.setVisibility(View.VISIBLE); 
             stolb.startAnimation(stolbInAnim);stolb.setColorFilter(Color.rgb(255, 106, 0), PorterDuff.Mode.MULTIPLY);
             back.setImageResource(R.drawable.x2);  
             iv_c2.startAnimation(vibra_te2); 
             iv_c1.clearAnimation();
             iv_c3.clearAnimation();
             iv_c4.clearAnimation();
             iv_c5.clearAnimation();
             iv_c6.clearAnimation();
             iv_c7.clearAnimation();
             
             svet2.startAnimation(svetIn); 
             svet1.clearAnimation();
             svet3.clearAnimation();
             svet4.clearAnimation();
             svet5.clearAnimation();
             svet6.clearAnimation();
             svet7.clearAnimation();
             
             
             
         	try {MediaP = MediaPlayer.create(TheChakras.this, R.raw.music2);	
                 MediaP.setLooping(true); MediaP.prepare();}
         catch (IllegalArgumentException e) {e.printStackTrace();}
         catch (java.lang.SecurityException e) { e.printStackTrace();}
         catch (IllegalStateException e) { e.printStackTrace();}
         catch (IOException e) { e.printStackTrace();}
        	MediaP.start();
        	
          } });
        
        
        // Repeats the chakra 1 steps with chaInt 3, the yellow tint, background x3 and music3.
        iv_c3.setOnClickListener(new OnClickListener() { public void onClick(View v) {
        	chaInt = 3; Release_MP();
        	
        	 stolb.setVisibility(View.VISIBLE); 
             stolb.startAnimation(stolbInAnim);stolb.setColorFilter(Color.rgb(255, 216, 0), PorterDuff.Mode.MULTIPLY);
             back.setImageResource(R.drawable.x3);  
             iv_c3.startAnimation(vibra_te2); 
             iv_c2.clearAnimation();
             iv_c1.clearAnimation();
             iv_c4.clearAnimation();
             iv_c5.clearAnimation();
             iv_c6.clearAnimation();
             iv_c7.clearAnimation();
             
             svet3.startAnimation(svetIn); 
             svet2.clearAnimation();
             svet1.clearAnimation();
             svet4.clearAnimation();
             svet5.clearAnimation();
             svet6.clearAnimation();
             svet7.clearAnimation();
             
         	try {MediaP = MediaPlayer.create(TheChakras.this, R.raw.music3);	
                 MediaP.setLooping(true); MediaP.prepare();}
         catch (IllegalArgumentException e) {e.printStackTrace();}
         catch (java.lang.SecurityException e) { e.printStackTrace();}
         catch (IllegalStateException e) { e.printStackTrace();}
         catch (IOException e) { e.printStackTrace();}
        	MediaP.start();
          } });
        
        
        
        
        
        
                 // Repeats the chakra 1 steps with chaInt 4, the green tint, background x4 and
                 // music4.
                 iv_c4.setOnClickListener(new OnClickListener() { public void onClick(View v) {
                	 chaInt = 4; Release_MP();
                	 stolb.setVisibility(View.VISIBLE); 
                     stolb.startAnimation(stolbInAnim);stolb.setColorFilter(Color.rgb(0, 220, 25), PorterDuff.Mode.MULTIPLY);
                     back.setImageResource(R.drawable.x4);  
                     iv_c4.startAnimation(vibra_te2); 
                     iv_c2.clearAnimation();
                     iv_c3.clearAnimation();
                     iv_c1.clearAnimation();
                     iv_c5.clearAnimation();
                     iv_c6.clearAnimation();
                     iv_c7.clearAnimation();
                     
                     svet4.startAnimation(svetIn); 
                     svet2.clearAnimation();
                     svet3.clearAnimation();
                     svet1.clearAnimation();
                     svet5.clearAnimation();
                     svet6.clearAnimation();
                     svet7.clearAnimation();
                     
                 	try {MediaP = MediaPlayer.create(TheChakras.this, R.raw.music4);	
                         MediaP.setLooping(true); MediaP.prepare();}
                 catch (IllegalArgumentException e) {e.printStackTrace();}
                 catch (java.lang.SecurityException e) { e.printStackTrace();}
                 catch (IllegalStateException e) { e.printStackTrace();}
                 catch (IOException e) { e.printStackTrace();}
                	MediaP.start();
                  } });
        
        
        
        
        // Repeats the chakra 1 steps with chaInt 5, the blue tint, background x5 and music5.
        iv_c5.setOnClickListener(new OnClickListener() { public void onClick(View v) {
        	chaInt = 5;  Release_MP();
        	stolb.setVisibility(View.VISIBLE); 
            stolb.startAnimation(stolbInAnim);stolb.setColorFilter(Color.rgb(0, 150, 255), PorterDuff.Mode.MULTIPLY);
            back.setImageResource(R.drawable.x5);  
                   iv_c5.startAnimation(vibra_te2); 
                   iv_c2.clearAnimation();
                   iv_c3.clearAnimation();
                   iv_c4.clearAnimation();
                   iv_c1.clearAnimation();
                   iv_c6.clearAnimation();
                   iv_c7.clearAnimation();
                   
                   svet5.startAnimation(svetIn); 
                   svet2.clearAnimation();
                   svet3.clearAnimation();
                   svet1.clearAnimation();
                   svet4.clearAnimation();
                   svet6.clearAnimation();
                   svet7.clearAnimation();
                   
               	try {MediaP = MediaPlayer.create(TheChakras.this, R.raw.music5);	
                       MediaP.setLooping(true); MediaP.prepare();}
               catch (IllegalArgumentException e) {e.printStackTrace();}
               catch (java.lang.SecurityException e) { e.printStackTrace();}
               catch (IllegalStateException e) { e.printStackTrace();}
               catch (IOException e) { e.printStackTrace();}
              	MediaP.start();
                } });
        
        
        
        // Repeats the chakra 1 steps with chaInt 6, the violet tint, background x6 and music6.
        iv_c6.setOnClickListener(new OnClickListener() { public void onClick(View v) {
        	chaInt = 6; Release_MP();
        	stolb.setVisibility(View.VISIBLE); 
            stolb.startAnimation(stolbInAnim);stolb.setColorFilter(Color.rgb(180, 0, 255), PorterDuff.Mode.MULTIPLY);
            back.setImageResource(R.drawable.x6);  
                   iv_c6.startAnimation(vibra_te2); 
                   iv_c2.clearAnimation();
                   iv_c3.clearAnimation();
                   iv_c4.clearAnimation();
                   iv_c5.clearAnimation();
                   iv_c1.clearAnimation();
                   iv_c7.clearAnimation();
                   
                   svet6.startAnimation(svetIn); 
                   svet2.clearAnimation();
                   svet3.clearAnimation();
                   svet1.clearAnimation();
                   svet4.clearAnimation();
                   svet5.clearAnimation();
                   svet7.clearAnimation();
                   
                   
               	try {MediaP = MediaPlayer.create(TheChakras.this, R.raw.music6);	
                       MediaP.setLooping(true); MediaP.prepare();}
               catch (IllegalArgumentException e) {e.printStackTrace();}
               catch (java.lang.SecurityException e) { e.printStackTrace();}
               catch (IllegalStateException e) { e.printStackTrace();}
               catch (IOException e) { e.printStackTrace();}
              	MediaP.start();
                } });
        
        
        
        // Repeats the chakra 1 steps with chaInt 7, the pale violet tint, background x7 and
        // music7.
        iv_c7.setOnClickListener(new OnClickListener() { public void onClick(View v) {
        	chaInt = 7; Release_MP();
        	stolb.setVisibility(View.VISIBLE); 
            stolb.startAnimation(stolbInAnim);   stolb.setColorFilter(Color.rgb(240,210, 255), PorterDuff.Mode.MULTIPLY);
            back.setImageResource(R.drawable.x7);  
                   iv_c7.startAnimation(vibra_te2); 
                   iv_c2.clearAnimation();
                   iv_c3.clearAnimation();
                   iv_c4.clearAnimation();
                   iv_c5.clearAnimation();
                   iv_c6.clearAnimation();
                   iv_c1.clearAnimation();

                   
                   svet7.startAnimation(svetIn); 
                   svet2.clearAnimation();
                   svet3.clearAnimation();
                   svet1.clearAnimation();
                   svet4.clearAnimation();
                   svet5.clearAnimation();
                   svet6.clearAnimation();
                   
                   
                	try {MediaP = MediaPlayer.create(TheChakras.this, R.raw.music7);	
                        MediaP.setLooping(true); MediaP.prepare();}
                catch (IllegalArgumentException e) {e.printStackTrace();}
                catch (java.lang.SecurityException e) { e.printStackTrace();}
                catch (IllegalStateException e) { e.printStackTrace();}
                catch (IOException e) { e.printStackTrace();}
                	MediaP.start();
                } });
        
        
        
        
        
        
        
        
       
        
        
        
     // Each glow animation's end listener starts the other animation on the view matching chaInt.
     // For example, after chakra 3 is tapped, svetIn ending on svet3 starts svetOut on svet3, and
     // its end starts svetIn again, so the cycle runs until another tap changes chaInt.
     svetIn.setAnimationListener(new AnimationListener() {
   			 public void onAnimationStart(Animation animation) {

               }
   			 public void onAnimationRepeat(Animation animation) {

               }
   	 public void onAnimationEnd(Animation animation) {
   		 if(chaInt==1) svet1.startAnimation(svetOut);
	        if(chaInt==2) svet2.startAnimation(svetOut);
	        if(chaInt==3) svet3.startAnimation(svetOut); 
	        if(chaInt==4) svet4.startAnimation(svetOut); 
	        if(chaInt==5) svet5.startAnimation(svetOut); 
	        if(chaInt==6) svet6.startAnimation(svetOut); 
	        if(chaInt==7) svet7.startAnimation(svetOut);
   		 }
      });
      svetOut.setAnimationListener(new AnimationListener() {
   				 public void onAnimationStart(Animation animation) {

   				 }
   				 public void onAnimationRepeat(Animation animation) {

   				 }
   				 public void onAnimationEnd(Animation animation) {

   					 if(chaInt==1) svet1.startAnimation(svetIn);
   				        if(chaInt==2) svet2.startAnimation(svetIn);
   				        if(chaInt==3) svet3.startAnimation(svetIn); 
   				        if(chaInt==4) svet4.startAnimation(svetIn); 
   				        if(chaInt==5) svet5.startAnimation(svetIn); 
   				        if(chaInt==6) svet6.startAnimation(svetIn); 
   				        if(chaInt==7) svet7.startAnimation(svetIn);
             }
   	 
       });
      
     
      
      
      
      

// Builds the exit menu with the same transparent, untitled, non-cancelable setup as the confirm
// dialog, plus five yellow-tinted buttons and two clickable text views.
dialogVihod = new Dialog(this);
dialogVihod.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
dialogVihod.requestWindowFeature(Window.FEATURE_NO_TITLE);
dialogVihod.setContentView(R.layout.dialog_vihod);
dialogVihod.setCancelable(false);

Button dialogRate = dialogVihod.findViewById(R.id.button_Rate);
Button dialogExitBut = dialogVihod.findViewById(R.id.button_Exit);
Button dialogCancelBut = dialogVihod.findViewById(R.id.button_Cancek);
Button dialogButtonBuy = dialogVihod.findViewById(R.id.button_Buy);
Button dialogButtonShare = dialogVihod.findViewById(R.id.button_Share);
TextView dialogTextView = dialogVihod.findViewById(R.id.textView);
TextView dialogTextViewData = dialogVihod.findViewById(R.id.textViewData);
dialogRate.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
dialogExitBut.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
dialogCancelBut.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
dialogButtonBuy.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
dialogButtonShare.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);



// Opens the web page with ACTION_VIEW in whatever app handles the link.
dialogTextView.setOnClickListener(new OnClickListener() {
    public void onClick(View v) {
    	try{
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/")));
            
        } catch (ActivityNotFoundException anfe) {
        	// With no such app, the chooser says so instead of the same call failing again.
        	startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/")), null));
    }}});

// Leaves for the Splash screen and finishes this one.
dialogTextViewData.setOnClickListener(new OnClickListener() {
    public void onClick(View v) {
    	Intent intent = new Intent (getApplicationContext(), Splash.class);
        startActivity(intent);
        finish();
}});


// Sends the store link as plain text through a system chooser, so the user picks the app to share
// with.
dialogButtonShare.setOnClickListener(new OnClickListener() {
    public void onClick(View v) {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "https://play.google.com/store/apps/details?id=com.fenvorio.buddhachakra&hl=ru";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Liked this app !");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share By :"));
            
        
}});

// Tries the market: scheme first; if no app handles it, the ActivityNotFoundException branch opens
// the store web page instead.
dialogRate.setOnClickListener(new OnClickListener() {
    public void onClick(View v) {
    	
            try{
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvorio.buddhachakra")));
            } catch (ActivityNotFoundException anfe) {
            	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.fenvorio.buddhachakra")));
                
            }
            
        
}});


// dialogVihod opens only while chaInt is 0, when no chakra track has been started, so closing here
// needs no Release_MP.
dialogExitBut.setOnClickListener(new OnClickListener() {
    public void onClick(View v) {
    	dialogVihod.cancel(); finish();
    	
            }
        });



dialogCancelBut.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
            	dialogVihod.cancel();
            	
            }
        });
// Uses the same market-then-web fallback as the rate button, aimed at the separate pro package.
dialogButtonBuy.setOnClickListener(new OnClickListener() {
	@Override
          	 public void onClick(View v) {
     try{
         startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvorio.buddhachakrapro")));
     } catch (ActivityNotFoundException anfe) {
     	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.fenvorio.buddhachakrapro")));
     }

 }
});



}




 /**
  * Can be reached with MediaP playing after a tap, still idle from onCreate, or already released
  * by an earlier call. Any IllegalStateException those states raise is dropped, and the calls
  * after the one that threw are skipped.
  */
 public void Release_MP(){

     try { MediaP.stop();MediaP.reset();MediaP.release();} catch(IllegalStateException e){}

 }

    /**
     * A screen that is recreated, as on rotation, frees its track and bowl sound here, or the next
     * onCreate would replace them while the track still plays. A finishing screen has already
     * released its track, and by now MediaP and soundPool may belong to the fresh screen.
     */
    @Override
    protected void onDestroy() {
        if (!isFinishing()) { Release_MP(); soundPool.release(); }
        super.onDestroy();
    }
   
    /**
     * Back never closes the screen directly, because super is not called: with no chakra chosen it
     * opens the exit menu, otherwise the confirm dialog.
     */
    @Override
    public void onBackPressed() { 
    	
        if(chaInt==0)dialogVihod.show();
       
	        else if(chaInt!=0)dialog.show();
    
    }  
}
