/*
 * Runs one pass over a list of questions shared through AppHelper.entries, showing each question's
 * answers in a list and moving between them in review, mock, practice or flagged mode. onCreate
 * restores or reads the mode, index and list, binds views, applies the mode through setMode and
 * then shows the current question. Every button, key and menu command goes through performAction.
 * In mock and practice, passing the last question either starts a flagged pass over the questions
 * the user marked or calls finishTest, which opens the results screen with the starting mode. A
 * mock test also runs a one-second timer that advances the minutes and seconds shown at the top.
 */
package com.bridemex.drivingtest;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.model.Answer;
import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.timer.TickTimer;
import com.bridemex.drivingtest.ui.AnswerCell;
import com.bridemex.drivingtest.ui.QuestionView;

import ads.interstitial.Interstitial;
import app.database.Category;
import app.main.AppSettings;
import app.main.RemoteConfig;
import app.main.SoundPlayer;

import java.util.ArrayList;

public class TestActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Values of mode. MODE_TEST_FLAGGED is only entered from a mock or practice run that ends with
	 * flagged questions left.
	 */
	static final public int MODE_REVIEW = 0;
	static final public int MODE_TEST_MOCK = 1;
	static final public int MODE_TEST_PRACTICE = 2;
	static final public int MODE_TEST_FLAGGED = 3;

	/**
	 * Set in onCreate to the latest created activity. The image touch listener, the adapter's
	 * explanation view and the auto-advance setting lookup use it as their context.
	 */
	public static TestActivity instance;
	
	// UI
	TextView timeText;
	TextView sectionText;
	TextView markText;
	ImageView questionImage;
	
	ImageButton playVideoButton;

	LinearLayout imageLayout;
	FrameLayout topBanner;
	FrameLayout bottomBanner;
	
	ImageButton infoButton;
	ImageButton explainButton;
	Button prevButton;
	Button nextButton;

	ListView list;

	AnswerAdapter adapter;
	
	// Activity
	public ArrayList<Question> questions;
	public int mode;
	/** The mode the test started in: a flagged pass keeps its mock or practice result. */
	private int testMode;
	public int questionIndex;
	public boolean reviewFromSearch;
	
	/**
	 * Only created for mock tests in startTimer; stopTimer cancels it and sets it back to null.
	 */
	TickTimer timer = null;

	/**
	 * Mock-test clock shown in timeText; saved on re-creation and rebuilt by restoreTime.
	 */
	private int minutes;
	private int seconds;
	/**
	 * Total milliseconds computed in restoreTime from the saved minutes and seconds plus the time
	 * since saving; only read there.
	 */
	private long remainingMillis;

	/**
	 * questionCount is the size of questions, refreshed by setMode; itemCount is the adapter row
	 * count, which is the number of answers plus one header row.
	 */
	private int questionCount;
	private int itemCount;
	/**
	 * flaggedCount is fixed when the flagged pass starts. flaggedIndex is a position among the
	 * flagged questions only, not an index into questions.
	 */
	private int flaggedCount;
	private int flaggedIndex;
	
	/**
	 * Set only by showQuestion. Flagging, explanation, info and video actions all act on it.
	 */
	private Question currentQuestion;
	/**
	 * A 10 ms one-shot that runs onAutoAdvance on a later message instead of inside the click
	 * handler. showQuestion, stopTimer and the score, video and zoom actions cancel it, so it
	 * cannot fire on another question or screen.
	 */
	CountDownTimer autoAdvanceTimer = new CountDownTimer(10, 10) {
		@Override public void onTick(long millisUntilFinished) {}
		@Override public void onFinish() { onAutoAdvance(); }
	};
	
	@SuppressWarnings("ConstantConditions")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);	
		
		instance = this;
		
		// On re-creation the list comes from the bundle and is also assigned to AppHelper.entries,
		// so the shared list and this activity's list are the same object.
		if (savedInstanceState != null) {
			mode = savedInstanceState.getInt("Mode");
			questionIndex = savedInstanceState.getInt("Question");
			reviewFromSearch = savedInstanceState.getBoolean("ReviewFromSearch");
			testMode = savedInstanceState.getInt("TestMode");
			flaggedCount = savedInstanceState.getInt("FlaggedCount");
			questions = AppHelper.entries = savedInstanceState.getParcelableArrayList("List_Questions");
		} else {
			// Fresh start: the questions must already be in AppHelper.entries. testMode and
			// flaggedCount are filled in later by setMode and ACTION_NEXT.
			mode = getIntent().getExtras().getInt("Mode");
			questionIndex = getIntent().getExtras().getInt("Question");
			reviewFromSearch = getIntent().getExtras().getBoolean("ReviewFromSearch");
			questions = AppHelper.entries;
		}

		// Views must be bound before setMode, because setMode hides or shows them and may start
		// the timer or show the first flagged question.
		bindViews();
		setMode(mode);
		// FlaggedIndex is restored after setMode because setMode(MODE_TEST_FLAGGED) resets it to
		// 0. The following showQuestion(questionIndex) then shows the saved question itself.
		if (savedInstanceState != null) flaggedIndex = savedInstanceState.getInt("FlaggedIndex");
		updateTimeText();
		showQuestion(questionIndex);

		Interstitial.load(this, getString(R.string.admob_interstitial_id),
				getString(R.string.app_amazon_interstitial_uuid), "", null, true);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false shows no menu, so review and the flagged pass get no score item.
		if (mode == MODE_TEST_MOCK || mode == MODE_TEST_PRACTICE) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu_test, menu);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// A pending auto-advance is cancelled first, so the question cannot change behind the
		// confirmation dialog.
		case R.id.mnu_opc_score:
			autoAdvanceTimer.cancel();
			SoundPlayer.play(R.raw.click, this);
			confirmScore();
			break;
		}
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back never reaches the default handling; it goes through performAction, which asks for
		// confirmation outside review.
		case KeyEvent.KEYCODE_BACK:
			performAction(ACTION_BACK);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// stopTimer cancels both the clock and the auto-advance timer once the screen is gone.
		stopTimer();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The minutes, seconds and savedTime keys are the ones restoreTime reads back through
		// getSavedExtras. savedTime lets it add the time spent while the activity was gone.
		outState.putInt("Mode", mode);
		outState.putInt("Question", questionIndex);
		outState.putBoolean("ReviewFromSearch", reviewFromSearch);
		outState.putInt("TestMode", testMode);
		outState.putInt("FlaggedCount", flaggedCount);
		outState.putInt("FlaggedIndex", flaggedIndex);
		outState.putParcelableArrayList("List_Questions", questions);
		outState.putInt("m_iMinutes", minutes);
		outState.putInt("m_iSeconds", seconds);
		outState.putLong("savedTime", System.currentTimeMillis());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Commands for performAction; the value 5 is not used.
	 */
	final static public int ACTION_BACK = 0;
	final static public int ACTION_PREV = 1;
	final static public int ACTION_NEXT = 2;
	final static public int ACTION_FLAG = 3;
	final static public int ACTION_EXPLAIN = 4;
	final static public int ACTION_INFO = 6;
	final static public int ACTION_PLAY_VIDEO = 7;

	/**
	 * Single dispatcher for user commands. Each command plays the click sound first, including
	 * back and explain.
	 */
	private void performAction(int action) {
		SoundPlayer.play(R.raw.click, this);
		switch (action) {
		case ACTION_BACK:
			if (mode == MODE_REVIEW) {
				finish();
			} else {
				// Outside review, leaving asks first. Only the positive button finishes, and no
				// result screen is started.
				AppHelper.showDialog(this, getString(R.string.exit), getString(R.string.exit_confirm), getString(R.string.no), getString(R.string.yes), null,
					new DialogInterface.OnClickListener() {  public void onClick(DialogInterface dialog, int which) {
						finish();
					}}
				);
			}
			break;
		case ACTION_EXPLAIN:
			AppHelper.showMessage(this, getString(R.string.explanation), currentQuestion.explanation, "OK");
			break;
		case ACTION_PREV:
			switch (mode) {
			// In the flagged pass, Previous steps through flagged questions only. updateButtons
			// disables it at position 0, so the position never goes below zero.
			case MODE_TEST_FLAGGED: showFlaggedQuestion(flaggedIndex-1); break;
			default: showQuestion(questionIndex-1); break;
			}
			break;
		case ACTION_NEXT:
			switch (mode) {
			case MODE_REVIEW:
				showQuestion(questionIndex+1);
				break;
			case MODE_TEST_MOCK:
			case MODE_TEST_PRACTICE:
				// Shows an interstitial every N questions, with N taken from RemoteConfig. For
				// example, with N = 10, moving on from index 10 or 20 shows an ad, but moving on
				// from index 0 does not. The ad comes before the move, not instead of it.
				if (questionIndex != 0 && questionIndex < questionCount && questionIndex % RemoteConfig.getIntervalAdTest() == 0) {
					Interstitial.show(this, getString(R.string.admob_interstitial_id), "", null);
				}
				if (canNavigate()) {
					// Before the last question this just advances. On the last one it counts the
					// flags and either starts the flagged pass or finishes.
					if (questionIndex < questionCount-1) {
						showQuestion(questionIndex + 1);
					} else {
						flaggedCount = countFlagged();
						if (flaggedCount > 0) {
							// flaggedCount must be set before this call because setMode shows the
							// first flagged question, and showQuestion prints flaggedIndex+1 of
							// flaggedCount.
							setMode(MODE_TEST_FLAGGED);
							AppHelper.showMessage(this, 
									getString(R.string.flagged_questions_title), 
									getString(R.string.flagged_questions_text), 
									getString(R.string.ok));
						} else {
							finishTest();
						}
					}
				}
				break;
			case MODE_TEST_FLAGGED:
				if (canNavigate()) {
					// For example, with 3 flagged questions, Next at flaggedIndex 2 finishes the
					// test.
					if (flaggedIndex < flaggedCount-1) {
						showFlaggedQuestion(flaggedIndex+1);
					} else {
						finishTest();
					}
				}
				break;
			}
			break;
		case ACTION_FLAG:
			currentQuestion.flagged = !currentQuestion.flagged;
			updateButtons();
			break;
		case ACTION_INFO:
			int questionsAnswered = currentQuestion.answered;
			// Success rate as a truncated whole percent, 0 when never answered. For example, 2
			// successes out of 3 gives 66.666, stored as 66.
			int questionRate = (questionsAnswered == 0) ? 0 : (int)((float)currentQuestion.successes/questionsAnswered*100f);
			String infoText = getString(R.string.question_answered_fmt, currentQuestion.answered) + "\n" +
					getString(R.string.successes_fmt, currentQuestion.successes) + "\n" +
					getString(R.string.fails_stats_fmt, currentQuestion.answered-currentQuestion.successes) + "\n" +
					getString(R.string.percent_rate_fmt, questionRate);
			AppHelper.showMessage(this, getString(R.string.statistics), infoText, "OK");
			break;
		case ACTION_PLAY_VIDEO:
			// Cancels a pending auto-advance so the question does not change while the video
			// screen is open.
			autoAdvanceTimer.cancel();
			Intent i = new Intent(this, VideoPlayerActivity.class);
			i.putExtra("VideoName", this.currentQuestion.videoName);
			startActivity(i);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			break;
		}
	}
	
	// Timer
	
	private void onTimeUp() {
		// Zeroes the clock. The message goes to the activity returned by
		// BaseActivity.getInstance() and is skipped once that activity is destroyed. Exceptions
		// from the sound or the dialog are printed, not thrown.
		seconds = minutes = 0;
		updateTimeText();
		BaseActivity context = BaseActivity.getInstance();
		if (!context.wasDestroyed()) {
			try {
				SoundPlayer.play(R.raw.tic_tiempo, context);
				AppHelper.showMessage(context, getString(R.string.txt_time_up), getString(R.string.msg_overtime), getString(R.string.ok));
			}
			catch (Exception e) { e.printStackTrace(); }
		}
	}
	
	/**
	 * Checks the mark count again when the short timer fires, so an answer deselected in between
	 * stops the move.
	 */
	void onAutoAdvance() {
		if (countMarkedAnswers() == currentQuestion.requiredCount) {
			performAction(ACTION_NEXT);
		}
	}
	
	// Keys & Selection
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int which, long id) {
		// Row 0 is the question header and review is read-only, so neither changes the selection.
		// List row which maps to answer which-1.
		if (which == 0 || mode == MODE_REVIEW)
			return;
		final int answerIndex = which-1;
		if (which > 0) {
			Answer a = currentQuestion.answers.get(answerIndex);
			// Se selecciona o deselecciona una opción
			if (a.selected) {
				a.selected = false;
			} else {
				a.selected = true;
				// Si al seleccionar hay más respuestas escogidas de las requeridas, desmarcar otra.
				if (countMarkedAnswers() > currentQuestion.requiredCount) {
					// The first other selected answer in list order is cleared. For example, with
					// 2 required and A and B marked, tapping D clears A and leaves B and D.
					for (int i = 0; i < currentQuestion.answers.size(); i++) {
						Answer a2 = currentQuestion.answers.get(i);
						if (i != answerIndex && a2.selected) {
							a2.selected = false;
							break;
						}
					}
				}
				// Auto-advance only happens when the required number of answers is marked, the
				// setting allows it, this is not the last question and the flagged pass is not
				// active.
				if (countMarkedAnswers() == currentQuestion.requiredCount && 
						AppSettings.getInstance(instance).isAutoAdvance() &&
						this.questionIndex < questionCount-1 && this.mode != MODE_TEST_FLAGGED) {
					// Cancelling before starting restarts a countdown that is already pending.
					autoAdvanceTimer.cancel();
					autoAdvanceTimer.start();
				}
			}
			// Redraws the rows so their backgrounds follow the selection state.
			adapter.notifyDataSetChanged();
		}
	}
	
	// UI
	
	public void bindViews() {
		// Looks up the views and wires each button to performAction. This must run before setMode
		// and showQuestion, which use these fields.
		timeText = findViewById(R.id.TestTime);
		sectionText = findViewById(R.id.lblSection);
		markText = findViewById(R.id.lblMark);
		questionImage = findViewById(R.id.imageQuestion);
		playVideoButton = findViewById(R.id.bt_play_video);
		playVideoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				performAction(ACTION_PLAY_VIDEO);
			}
		});
		imageLayout = findViewById(R.id.layoutImage);
		topBanner = findViewById(R.id.topBannerContainer);
		bottomBanner = findViewById(R.id.bottomBannerContainer);
		infoButton = findViewById(R.id.bt_info);
		infoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				performAction(ACTION_INFO);
			}
		});
		explainButton = findViewById(R.id.bt_explain);
		explainButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				performAction(ACTION_EXPLAIN);
			}
		});
		prevButton = findViewById(R.id.PrevQuestion);
		prevButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				performAction(ACTION_PREV);
			}
		});
		nextButton = findViewById(R.id.NextQuestion);
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				performAction(ACTION_NEXT);
			}
		});

		// Touching the image opens the zoom screen only when the question has an image path.
		// Returning true consumes every touch.
		questionImage.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if(currentQuestion.imagePath != null) {
						autoAdvanceTimer.cancel();
						SoundPlayer.play(R.raw.click, instance);
						Intent i = new Intent(instance, ImageZoomActivity.class);
						i.putExtra("Image_Zoom", currentQuestion.imagePath);
						// A shared-element transition on the image is used where the platform
						// supports it.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(TestActivity.this, questionImage, "image");
							startActivity(i, options.toBundle());
						} else startActivity(i);
					}
				}
				return true;
			}
		});

		list = findViewById(R.id.listQuestions);
		list.setOnItemClickListener(this);

		// The adapter is created after instance is set, because its explanation view is built with
		// instance.
		adapter = new AnswerAdapter();
		list.setAdapter(adapter);
	}
	
	void setMode(int gameMode) {
		mode = gameMode;
		if (mode != MODE_TEST_FLAGGED) testMode = mode;
		// questionCount is re-read on every mode change.
		questionCount = questions.size();
		switch (mode) {
		case MODE_REVIEW:
			setTitle(getString(R.string.test_review_title));
			list.setSelector(android.R.color.transparent);
			explainButton.setVisibility(View.GONE);
			timeText.setVisibility(View.GONE);
			break;
		case MODE_TEST_MOCK:
			setTitle(getString(R.string.test_mock_title));
			// isFreshStart gates both the test counter and the instructions dialog, so a
			// re-created mock test neither counts again nor waits for the dialog.
			if (isFreshStart()) AppHelper.incrementTestCount();
			explainButton.setVisibility(View.GONE);
			findViewById(R.id.TestTime).setVisibility(View.VISIBLE);			
			// The saved clock is restored before it is displayed and before the timer resumes.
			restoreTime();
			updateTimeText();
			if (isFreshStart()) {
				// The timer only starts once the non-cancelable dialog is dismissed with its
				// button.
				AlertDialog dlg = AppHelper.createDialogWithListener(this, getString(R.string.header_instructions), getString(R.string.instructions), getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					startTimer();
				}});
				dlg.setCancelable(false);
				dlg.show();
			}
			else startTimer();
			break;
		case MODE_TEST_PRACTICE:
			setTitle(getString(R.string.test_practice_title));
			explainButton.setVisibility(View.GONE);
			timeText.setVisibility(View.GONE);
			break;
		case MODE_TEST_FLAGGED:
			setTitle(getString(R.string.test_flaged_title));
			// Resets the flagged position to 0 and shows the first flagged question.
			showFlaggedQuestion(flaggedIndex=0);
			break;
		}
	}

	private boolean canNavigate() {
		return true;
	}

	private void updateButtons() {
		String nextButtonText = getString(R.string.next_button);

		// Previous is disabled at the start of the current sequence: flaggedIndex in the flagged
		// pass, questionIndex otherwise.
		prevButton.setEnabled(true);
		if (mode == MODE_TEST_FLAGGED) {
			if (flaggedIndex == 0) prevButton.setEnabled(false);
		} else {
			if (questionIndex == 0) prevButton.setEnabled(false);
		}
		nextButton.setEnabled(true);
		// The last-question check uses questionIndex in every mode. Next reads Finish there in
		// mock and practice and is disabled in review.
		if (questionIndex == questionCount-1) {
			if (mode == MODE_TEST_MOCK || mode == MODE_TEST_PRACTICE) nextButtonText = getString(R.string.finish_test);
			else if (mode == MODE_REVIEW) nextButton.setEnabled(false);
		}
		nextButton.setText(nextButtonText);
	}

	private int countFlagged() {
		int flaggedCount = 0;
		for (int i = 0; i < questions.size(); i++) {
			if (questions.get(i).flagged)
				flaggedCount++;
		}
		return flaggedCount;
	}

	private void showFlaggedQuestion(int index) {
		flaggedIndex = index;
		// j counts the flagged questions seen so far. For example, with flags on questions 2, 5
		// and 9, index 1 shows question 5. An index past the last flag shows nothing, but
		// flaggedIndex is still updated.
		for (int j = 0, i = 0; i < questions.size(); i++) {
			if (!questions.get(i).flagged) continue;
			if (j == index) {
				showQuestion(i);
				break;
			}
			j++;
		}
	}

	/**
	 * Finishing early needs the positive button; the negative one leaves the test running.
	 */
	private void confirmScore() {
		AppHelper.showDialog(this, getString(R.string.attention), getString(R.string.score_confirmation), 
				getString(R.string.no), getString(R.string.yes), null, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finishTest();
			}
		});
	}

	/**
	 * Counts the selected answers of currentQuestion. Both the selection limit and auto-advance
	 * compare this with requiredCount.
	 */
	private int countMarkedAnswers() {
		int marks = 0;
		for (int i = 0; i < currentQuestion.answers.size(); i++) {
			Answer a = currentQuestion.answers.get(i);
			if (a.selected) marks += 1;
		}
		return marks;
	}

	private void showQuestion(int index) {
		// Cancels any pending auto-advance before switching, so it cannot act on the new question.
		autoAdvanceTimer.cancel();
		questionIndex = index;

		currentQuestion = questions.get(index);
		// The extra row is the question header at position 0.
		itemCount = currentQuestion.answers.size() + 1;

		String topicName = "";
		// The topic name stays empty when no category matches.
		for (Category t : AppHelper.categories) {
			if (t.id == currentQuestion.topicId) {
				topicName = t.name;
				break;
			}
		}

		int requiredCount = currentQuestion.requiredCount;
		Resources res = getResources();
		// The plural form is chosen from requiredCount, and the number word is taken from the
		// numbers array at that index, so requiredCount must lie within that array.
		sectionText.setText(res.getQuantityString(R.plurals.mark_texts_fmt, requiredCount, res.getStringArray(R.array.numbers)[requiredCount]));

		// Se cambia el texto dependiendo del modo.
		switch (mode)
		{
		case MODE_TEST_FLAGGED:
			markText.setText(getString(R.string.question_format, flaggedIndex+1, flaggedCount));
			break;
		case MODE_TEST_MOCK:
		default:
			markText.setText(getString(R.string.question_format, (this.questionIndex+1), questionCount));
			break;
		case MODE_REVIEW:
		case MODE_TEST_PRACTICE:
			markText.setText(getString(R.string.question_cat_format, (this.questionIndex+1), questionCount, topicName));
			break;
		}

		adapter.bindQuestion(currentQuestion, itemCount, mode);
		list.setSelection(0);
		// Once the explanation is shown, list choice is turned off.
		list.setChoiceMode(currentQuestion.explanationShown ? AbsListView.CHOICE_MODE_NONE : AbsListView.CHOICE_MODE_MULTIPLE);

		// The image is hidden when there is no path or when loading returns null.
		Bitmap image = currentQuestion.imagePath == null ? null : AppHelper.loadScaledBitmap(currentQuestion.imagePath, 480, 480);
		questionImage.setImageBitmap(image);
		questionImage.setVisibility(image == null ? View.GONE : View.VISIBLE);
		playVideoButton.setVisibility(currentQuestion.videoName == null ? View.GONE : View.VISIBLE);

		updateButtons();
		// Explain is enabled only when the question has explanation text.
		explainButton.setEnabled(currentQuestion.explanation == null ? false : true);
	}
	
	private void restoreTime() {
		minutes = getSavedExtras().getInt("m_iMinutes", 0);
		seconds = getSavedExtras().getInt("m_iSeconds", 0);

		// For example, saved at 3:20 and reopened 15 s later: (3*60+20)*1000 = 200000, plus 15000
		// gives 215000 ms, which is 3 minutes and 35 seconds. Without a saved time the clock stays
		// as saved.
		remainingMillis = (minutes*60L + seconds) * 1000L;

		long savedTime = getSavedExtras().getLong("savedTime");
		if (savedTime != 0) {
			long recoverTime = System.currentTimeMillis() - savedTime;
			remainingMillis += recoverTime;
			minutes = (int)(remainingMillis / 1000 / 60);
			seconds = (int)(remainingMillis / 1000 - (minutes * 60));
		}
	}

	private void updateTimeText() {
		String time = getString(R.string.time_fmt, minutes, seconds);
		timeText.setText(time);
	}
	
	void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		autoAdvanceTimer.cancel();
	}

	void startTimer() {
		timer = new TickTimer(0, 1000) {
			@Override public void onTick(long millisUntilFinished) {
				// The clock counts up. Each tick adds one second and carries into minutes at 60,
				// so 4:59 becomes 5:00.
				seconds += 1;
				if (seconds < 0 || seconds > 59) {
					seconds -= 60;
					minutes += 1;
					if (minutes < 0) minutes = seconds = 0;
				}
				updateTimeText();
			}
			@Override public void onFinish() {
				onTimeUp();
			}
		};
		timer.start();
	}

	private void finishTest() {
		// Stops both timers and closes this screen. It then opens the results with testMode, so a
		// flagged pass reports mock or practice. The category list and question count are passed
		// on from the launching intent.
		stopTimer();
		finish();
		
		Intent i = new Intent(this, TestResultActivity.class);
		i.putExtra("Mode", testMode);
		i.putParcelableArrayListExtra("m_Categorias", getIntent().getParcelableArrayListExtra("m_Categorias"));
		i.putExtra("m_iTestQuestions", getIntent().getIntExtra("m_iTestQuestions", 0));
		startActivityForResult(i, 0);
	}
	
	/**
	 * Row 0 is an AnswerCell showing the question. The other rows show answers, or all show the
	 * same explanation view once the explanation is shown. Separate view types keep these kinds of
	 * row from being recycled into each other.
	 */
	private class AnswerAdapter extends BaseAdapter
	{
		@Override public int getItemViewType(int position) {
			if (position == 0) {
				return 0;
			}
			return question.explanationShown ? 1 : 2;
		}

		@Override public int getViewTypeCount()	{
			return 3;
		}

		@Override
		public boolean isEnabled(int position) {
			// The header row is not clickable.
			return position == 0 ? false : true;
		}

		private LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		private Question question;
		private int itemCount;
		/**
		 * One explanation view is shared by every answer row while the explanation is shown.
		 */
		private QuestionView explanationView = new QuestionView(instance);
		private int mode;

		public AnswerAdapter() {}

		public void bindQuestion(Question question, int itemCount, int mode) {
			this.question = question;
			this.itemCount = itemCount;
			this.mode = mode;
			// The second argument is 2 when the review was opened from search, otherwise 1 in
			// review and 0 in tests.
			if (currentQuestion.explanationShown) {
				explanationView.bind(currentQuestion,
						reviewFromSearch ? 2
						: (this.mode == MODE_REVIEW ? 1 : 0));
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return itemCount;
		}

		@Override
		public String getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Answer rows all return the shared explanation view once the explanation is shown.
			if (position != 0 && question.explanationShown)
				return explanationView;
			if (position == 0) {
				if (convertView == null) {
					convertView = new AnswerCell(getApplicationContext());
				}
				((AnswerCell)convertView).bind(question, 1);
			} else {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.row_answer, parent, false);
				}
				LinearLayout backCell = convertView.findViewById(R.id.backCell);
				TextView titleView = convertView.findViewById(R.id.LST_TITLE_QUESTION);
				ImageView imageTestResult = convertView.findViewById(R.id.LST_ICON_CORRECT);
				ImageView imageCenter = convertView.findViewById(R.id.ImageCenter);
				ImageView letter = convertView.findViewById(R.id.letter);

				titleView.setTypeface(Typeface.DEFAULT);
				Answer a = question.answers.get(position-1);
				
				letter.setVisibility(View.VISIBLE);
				letter.setVisibility(View.VISIBLE);
				// Letters A to D map to positions 1 to 4, so a question may have at most four
				// answers.
				final int correctImages[] = { R.drawable.letter_a, R.drawable.letter_b, R.drawable.letter_c, R.drawable.letter_d };
				letter.setBackgroundResource(correctImages[position-1]);
				
				// The selection highlight only appears in tests; review colours rows by
				// correctness instead.
				if (a.selected && mode != MODE_REVIEW) {
					backCell.setBackgroundResource(R.drawable.bluegradient);
				} else backCell.setBackgroundResource(R.drawable.defaultgradient);

				String answerText = a.text;
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(answerText);

				imageCenter.setVisibility(View.GONE);
				// In review, correct answers get a green row and tick, wrong selected answers get
				// a red row and cross, and wrong unselected answers keep the default row.
				if (mode == MODE_REVIEW) {
					if (a.correct) {
						imageTestResult.setVisibility(View.VISIBLE);
						imageTestResult.setImageResource(R.drawable.testcorrect);
						backCell.setBackgroundResource(R.drawable.greengradient);
					} else {
						if (a.selected) {
							imageTestResult.setVisibility(View.VISIBLE);
							imageTestResult.setImageResource(R.drawable.testwrong);
							backCell.setBackgroundResource(R.drawable.redgradient);
						} else {
							imageTestResult.setVisibility(View.GONE);
						}
					}	
				}
				else imageTestResult.setVisibility(View.GONE);
			}			
			return convertView;
		}
		
	}
}
