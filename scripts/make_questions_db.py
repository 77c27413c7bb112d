#!/usr/bin/env python3
"""Builds src/main/assets/databases/questions.db, the question bank that app.database reads.

Run from the repository root: python3 scripts/make_questions_db.py
Answers marked with a leading * are correct; a question's required count is its number of
correct answers.
"""
import os
import sqlite3

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets", "databases", "questions.db")

PERMISSIONS = [("CDL", "Commercial Driver's License"), ("P", "Passenger Endorsement")]

STATES = ["Arizona", "California", "Florida", "New York", "Ohio", "Texas", "Washington"]

# id, permission, name, title, icon
CATEGORIES = [
    (1, "CDL", "General", "General Knowledge", "general.png"),
    (2, "CDL", "Air Brakes", "Air Brakes", "brakes.png"),
    (3, "CDL", "Combination", "Combination Vehicles", "combination.png"),
    (4, "CDL", "Inspection", "Vehicle Inspection", "inspection.png"),
    (5, "P", "Passengers", "Carrying Passengers", "passenger.png"),
    (6, "P", "Emergencies", "Bus Emergencies", "general.png"),
]

# category, question, answers, explanation, image, video
QUESTIONS = [
    (1, "How far ahead should you look while driving in the city?",
     ["*About one block", "About half a mile", "Only at the car in front"],
     "In the city, look about 12 to 15 seconds ahead, which is about one block.", None, None),
    (1, "What is the safest way to handle a tire blowout?",
     ["Brake hard at once", "*Hold the wheel firmly and stay off the brake until you slow down", "Turn onto the shoulder at once"],
     "Braking hard after a blowout can make you lose control. Hold the wheel and let the vehicle slow.", None, None),
    (1, "When should you use your horn?",
     ["To show you are angry", "*To let others know you are there when it helps avoid a crash", "Whenever you pass a car"],
     "Use the horn only when it helps avoid a crash.", None, None),
    (1, "What does this sign mean?",
     ["*Stop completely", "Slow down and go on", "Give way only to trucks"],
     "A red octagon always means stop completely at the line.", "images/stop_sign.png", None),
    (1, "Which two things help you see hazards early?",
     ["*Scanning far ahead", "Looking only at your mirrors", "*Checking your mirrors often", "Staring at the road just in front"],
     "Look far ahead and check your mirrors often to find hazards in time.", None, None),
    (1, "How much space should you keep in front of your vehicle at 40 mph for a 40-foot vehicle?",
     ["2 seconds", "*4 seconds", "8 seconds"],
     "Keep one second for each 10 feet of vehicle length below 40 mph.", None, None),
    (1, "What should you do if you feel sleepy while driving?",
     ["Drink coffee and keep going", "Open the window and sing", "*Stop and sleep"],
     "Only sleep cures sleepiness. Stop at a safe place and rest.", None, None),
    (1, "When the road is wet, how much should you reduce your speed?",
     ["Not at all", "*By about one third", "By about one tenth"],
     "On a wet road, slow down by about one third.", None, None),
    (1, "What is hydroplaning?",
     ["*Tires riding on a layer of water", "Brakes getting too hot", "Steering that locks"],
     "At speed, water can lift the tires off the road so they lose grip.", None, None),
    (1, "Which two things should you do before backing up?",
     ["*Get out and check the path", "Back up as fast as you can", "*Use a helper if you can", "Rely only on the horn"],
     "Check the path on foot and use a helper when you can; back slowly.", None, None),
    (1, "What should you do when you come to a railroad crossing with no signals?",
     ["Speed up to cross quickly", "*Look and listen for trains before crossing", "Shift gears while on the tracks"],
     "Always look and listen, and never shift gears on the tracks.", None, None),
    (1, "What is the main cause of skids?",
     ["*Driving too fast for conditions", "Worn seat belts", "Low fuel"],
     "Most skids come from going too fast for the road.", None, None),
    (1, "Where are the blind spots of a large truck?",
     ["Only behind it", "*Beside, behind and close in front of it", "Nowhere if the mirrors are set"],
     "Large vehicles have blind spots on every side.", None, None),
    (2, "What makes the air brakes work?",
     ["Brake fluid", "*Compressed air", "Engine oil"],
     "Air brakes use compressed air to apply the brakes.", None, None),
    (2, "When should you drain the air tanks?",
     ["Once a year", "*At the end of each day", "Only when the brakes fail"],
     "Drain the tanks daily to remove water and oil.", None, None),
    (2, "At what pressure should the low air warning come on?",
     ["*At or above 60 psi", "At 120 psi", "At 10 psi"],
     "The warning must come on before pressure falls below 60 psi.", None, None),
    (2, "What does the air compressor governor do?",
     ["Cools the air", "*Controls when the compressor pumps air", "Measures tire pressure"],
     "The governor starts and stops the compressor at set pressures.", None, None),
    (2, "What are spring brakes?",
     ["*Parking and emergency brakes held off by air", "Brakes used only in spring", "The front axle brakes"],
     "Strong springs apply these brakes when air pressure is lost.", None, "brake_check.mp4"),
    (2, "Which two things should you check during an air brake test?",
     ["*That the low air warning works", "The radio", "*That the air builds up in time", "The seat height"],
     "Check the warning signal and the build-up rate of the air.", None, None),
    (2, "What is brake lag?",
     ["*The delay before the air brakes start to work", "A worn brake pad", "A leak in the tank"],
     "Air takes a moment to flow through the lines, so the brakes act a little later.", None, None),
    (2, "How should you brake on a long downhill grade?",
     ["Press the brake lightly all the way down", "*Use a low gear and brake firmly in short steps", "Put the gears in neutral"],
     "A low gear and steady braking keep the brakes from overheating.", None, None),
    (3, "What is the fifth wheel?",
     ["*The coupling plate that holds the trailer", "The spare tire", "The steering wheel"],
     "The fifth wheel couples the trailer kingpin to the tractor.", None, None),
    (3, "After coupling, how do you check that the trailer is locked?",
     ["*Pull gently forward with the trailer brakes on", "Drive at full speed", "Honk twice"],
     "A gentle tug test shows the kingpin is locked.", None, None),
    (3, "What is the crack-the-whip effect?",
     ["*The rear trailer swinging more than the front", "A loud noise from the brakes", "A broken air hose"],
     "Quick steering moves are amplified at the last trailer.", None, None),
    (3, "Which two things raise the risk of a rollover?",
     ["*A high load", "Driving slowly", "*Turning too fast", "Full mirrors"],
     "High loads and fast turns make combination vehicles roll over.", None, None),
    (3, "What should you do if the trailer starts to skid?",
     ["*Release the brakes to get grip back", "Use only the trailer hand valve", "Turn sharply"],
     "Releasing the brakes lets the wheels roll and grip again.", None, None),
    (3, "What are the glad hands?",
     ["*Couplers that join the air lines", "Driving gloves", "Door handles"],
     "Glad hands connect the service and emergency air lines.", None, None),
    (3, "Why should you not use the trailer hand valve for parking?",
     ["*Air can leak away and release the brakes", "It is too loud", "It uses fuel"],
     "Use the parking brakes; a hand valve relies on air that can leak.", None, None),
    (4, "How often must you inspect your vehicle during a trip?",
     ["Never", "*Within the first 50 miles and then every 150 miles or 3 hours", "Once a week"],
     "Check cargo and the vehicle early and then at regular stops.", None, None),
    (4, "What is the least tread depth for front tires?",
     ["1/32 inch", "*4/32 inch", "1 inch"],
     "Front tires need at least 4/32 inch of tread.", None, None),
    (4, "Which two are signs of a bad tire?",
     ["*Cuts or bulges", "A clean sidewall", "*Too little air", "A new valve cap"],
     "Cuts, bulges and low pressure are all defects.", None, None),
    (4, "What should you check on the steering?",
     ["*Too much play in the wheel", "The color of the wheel", "The radio controls"],
     "Free play of more than about 10 degrees is a defect.", None, None),
    (4, "What does a leaking shock absorber show?",
     ["*Oil on the outside of the shock", "A bright light", "A cold engine"],
     "Oil on the outside means the shock is leaking.", None, None),
    (4, "When must you do a pre-trip inspection?",
     ["*Before every trip", "Once a month", "Only after a crash"],
     "A pre-trip inspection finds problems before they cause a crash.", None, None),
    (5, "Where may passengers stand on a bus?",
     ["Anywhere", "*Only behind the standee line", "Next to the driver"],
     "Nobody may stand in front of the standee line.", None, None),
    (5, "How should you stop at a railroad crossing with a bus?",
     ["*Stop 15 to 50 feet before the tracks, then look and listen", "Slow down without stopping", "Stop on the tracks"],
     "Buses stop before every crossing and open the door to listen.", None, None),
    (5, "Which two items may not be carried on a bus?",
     ["*Car batteries that can leak", "Small handbags", "*Gasoline", "Books"],
     "Leaking batteries and gasoline are forbidden on buses.", None, None),
    (5, "When may you refuel a bus with passengers on board?",
     ["*Never in a closed building", "At any time", "Only at night"],
     "Do not refuel with riders on board in a closed building.", None, None),
    (6, "What should you do first if there is a fire on the bus?",
     ["*Stop and get the passengers off", "Keep driving to the next station", "Open all windows"],
     "Get everyone off first, away from the bus.", None, None),
    (6, "What should you check on emergency exits before a trip?",
     ["*That they open and are not blocked", "That they are painted", "That they are locked shut"],
     "Exits must open and be clear of bags.", None, None),
    (6, "What should you do with a rider who is drunk and disorderly?",
     ["*Let them off at a safe, lit place", "Leave them on a dark road", "Ignore it"],
     "Keep everyone safe and discharge the rider at a safe place.", None, None),
    (4, "What must you set out within 10 minutes of stopping on the shoulder, like the one shown?",
     ["*Reflective warning triangles", "A spare tire", "Nothing in daylight"],
     "Set out your warning devices within 10 minutes of stopping.", "images/warning_triangle.png", None),
]


def main():
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    db.executescript("""
        CREATE TABLE android_metadata (locale TEXT);
        CREATE TABLE permissions (id INTEGER PRIMARY KEY, code TEXT NOT NULL, name TEXT NOT NULL);
        CREATE TABLE states (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
        CREATE TABLE categories (id INTEGER PRIMARY KEY, permission TEXT NOT NULL, name TEXT NOT NULL,
            title TEXT NOT NULL, icon TEXT NOT NULL);
        CREATE TABLE questions (id INTEGER PRIMARY KEY, category_id INTEGER NOT NULL, text TEXT NOT NULL,
            explanation TEXT, image TEXT, video TEXT, required INTEGER NOT NULL,
            answered INTEGER NOT NULL DEFAULT 0, successes INTEGER NOT NULL DEFAULT 0);
        CREATE TABLE answers (id INTEGER PRIMARY KEY, question_id INTEGER NOT NULL, position INTEGER NOT NULL,
            text TEXT NOT NULL, correct INTEGER NOT NULL);
        CREATE TABLE results (id INTEGER PRIMARY KEY, permission TEXT NOT NULL, correct INTEGER NOT NULL,
            wrong INTEGER NOT NULL, score REAL NOT NULL, passed INTEGER NOT NULL, date INTEGER NOT NULL);
    """)
    db.execute("INSERT INTO android_metadata VALUES ('en_US')")
    db.executemany("INSERT INTO permissions (code, name) VALUES (?, ?)", PERMISSIONS)
    db.executemany("INSERT INTO states (name) VALUES (?)", [(s,) for s in STATES])
    db.executemany("INSERT INTO categories VALUES (?, ?, ?, ?, ?)", CATEGORIES)
    for category, text, answers, explanation, image, video in QUESTIONS:
        required = sum(a.startswith("*") for a in answers)
        qid = db.execute("INSERT INTO questions (category_id, text, explanation, image, video, required) VALUES (?, ?, ?, ?, ?, ?)",
                         (category, text, explanation, image, video, required)).lastrowid
        for position, answer in enumerate(answers):
            db.execute("INSERT INTO answers (question_id, position, text, correct) VALUES (?, ?, ?, ?)",
                       (qid, position, answer.lstrip("*"), int(answer.startswith("*"))))
    db.execute("PRAGMA user_version = 1")
    db.commit()
    db.execute("VACUUM")
    db.close()


if __name__ == "__main__":
    main()
